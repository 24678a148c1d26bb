/*
 * A WorkManager worker built through Hilt assisted injection. The context and parameters come from
 * WorkManager, while the configuration, analytics and safety providers come from the dependency
 * graph.
 */
package ru.pelraro.logic.navigation.restoreauth;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.utils.SafetyDependenciesProvider;

/**
 * Background work of the restore-auth flow, which would bring a signed-out user back to sign in
 * again after the configured delay. The flow's screens and its settings in the app's configuration
 * are not part of this program, so the work always ends in failure and shows nothing. The Hilt
 * worker factory creates it.
 */
@HiltWorker
public class ReturnWorker extends Worker {

    @AssistedInject
    public ReturnWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters parameters,
                        Provider<ConfigurationRepository> configurationRepository, Provider<MailAppAnalytics> analytics,
                        SafetyDependenciesProvider safetyDependencies) {
        // Only the context and parameters are passed to the superclass.
        super(context, parameters);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Result.failure tells WorkManager that the work ended unsuccessfully, and WorkManager
        // does not retry work that ends this way.
        return Result.failure();
    }
}
