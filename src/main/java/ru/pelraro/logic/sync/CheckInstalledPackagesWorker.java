/*
 * Runs the installed-packages check in the background: doWork reads the package list from the
 * current configuration, passes it to the data manager's check, waits until that ends and returns
 * its result to WorkManager as it is. The configuration is read when the work runs, not when it
 * was scheduled, so a change made in between is picked up.
 */
package ru.pelraro.logic.sync;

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
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.march.internal.work.WorkResults;
import ru.pelraro.utils.SafetyDependenciesProvider;

/**
 * Background work that checks which of the apps the configuration names are installed: the data
 * manager runs {@link CheckInstalledPackagesCommand} on the configuration's list. The Hilt worker
 * factory creates it.
 */
@HiltWorker
public class CheckInstalledPackagesWorker extends Worker {
    /**
     * Providers put off creating the data manager and the repository until doWork needs them.
     */
    private final Provider<DataManager> dataManager;
    private final Provider<ConfigurationRepository> configurationRepository;

    @AssistedInject
    public CheckInstalledPackagesWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters parameters,
                                        Provider<DataManager> dataManager,
                                        Provider<ConfigurationRepository> configurationRepository,
                                        Provider<MailAppAnalytics> analytics,
                                        SafetyDependenciesProvider safetyDependencies) {
        super(context, parameters);
        this.dataManager = dataManager;
        this.configurationRepository = configurationRepository;
    }

    @NonNull
    @Override
    public Result doWork() {
        // Blocking here is allowed because WorkManager calls doWork off the main thread.
        return WorkResults.await(dataManager.get().checkInstalledPackages(
                configurationRepository.get().getConfiguration().getPackageCheckerItems()));
    }
}
