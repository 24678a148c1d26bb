/*
 * Runs one shrink in the background: doWork asks the data manager to run the shrink and blocks on
 * it through WorkResults.await, then, only when the result is a success, tells the shrink manager,
 * which stores now as the last shrink time. A failed or retried run leaves that time alone, so a
 * later schedule still treats the shrink as due.
 */
package ru.pelraro.logic.shrink.service;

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
import ru.pelraro.utils.TimeProvider;

/**
 * Background work that shrinks what the app keeps on the device to the configured number of
 * stored days ({@link ShrinkCommand}, run by the data manager); once done, the shrink manager
 * counts the next one from now. The Hilt worker factory creates it.
 */
@HiltWorker
public class ShrinkWorker extends Worker {
    /**
     * Providers put off building these dependencies until doWork asks for them.
     */
    private final Provider<DataManager> dataManager;
    private final Provider<ShrinkManager> shrinkManager;

    @AssistedInject
    public ShrinkWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters parameters,
                        Provider<DataManager> dataManager, Provider<MailAppAnalytics> analytics,
                        Provider<ShrinkManager> shrinkManager, Provider<TimeProvider> timeProvider,
                        SafetyDependenciesProvider safetyDependencies) {
        super(context, parameters);
        this.dataManager = dataManager;
        this.shrinkManager = shrinkManager;
    }

    @NonNull
    @Override
    public Result doWork() {
        // WorkManager calls doWork on a background thread, so waiting here is allowed; the result
        // goes back to WorkManager unchanged.
        final Result result = WorkResults.await(dataManager.get().runShrink());
        if (result instanceof Result.Success) {
            shrinkManager.get().onShrinkCompleted();
        }
        return result;
    }
}
