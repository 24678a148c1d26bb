/*
 * WorkManager calls doWork on a background thread. The worker asks the data manager to check the
 * push tokens and returns the Result that WorkResults.await gives for that call.
 */
package ru.pelraro.util.push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.march.internal.work.WorkResults;
import ru.pelraro.utils.SafetyDependenciesProvider;

/**
 * Background work that checks the push tokens of the app's push transports
 * ({@link PushTokenCheckCommand}, run by the data manager). The Hilt worker factory creates it.
 */
@HiltWorker
public class PushTokenCheckWorker extends Worker {
    /**
     * A Provider, so the data manager is only fetched when the work runs, not when Hilt builds the
     * worker.
     */
    private final Provider<DataManager> dataManager;

    @AssistedInject
    public PushTokenCheckWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters parameters,
                                Provider<DataManager> dataManager, Provider<MailAppAnalytics> analytics,
                                SafetyDependenciesProvider safetyDependencies) {
        // Context and parameters come from WorkManager through the assisted factory; the other
        // arguments come from Hilt.
        super(context, parameters);
        this.dataManager = dataManager;
    }

    @NonNull
    @Override
    public Result doWork() {
        return WorkResults.await(dataManager.get().checkPushToken());
    }
}
