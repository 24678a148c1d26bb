/*
 * Runs one poll through the data manager and then asks it to schedule the next, so each run sets
 * up its successor.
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
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.march.internal.work.WorkResults;
import ru.pelraro.utils.SafetyDependenciesProvider;

/**
 * Background work that polls the server for new mail ({@link PollLocalPushesCommand}, run by the
 * data manager) and then schedules the next poll. The Hilt worker factory creates it.
 */
@HiltWorker
public class PollLocalPushesWorker extends Worker {
    private final Provider<DataManager> dataManager;

    @AssistedInject
    public PollLocalPushesWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters parameters,
                                 Provider<DataManager> dataManager, Provider<MailAppAnalytics> analytics,
                                 SafetyDependenciesProvider safetyDependencies) {
        super(context, parameters);
        // The DataManager is fetched from the provider at each use in doWork, not at construction.
        this.dataManager = dataManager;
    }

    @NonNull
    @Override
    public Result doWork() {
        // The poll's outcome is taken first; scheduling follows it either way, so a failed poll
        // still leads to another.
        final Result result = WorkResults.await(dataManager.get().pollLocalPushes());
        dataManager.get().scheduleLocalPushPolling();
        // The Result is the poll's, not the scheduling's.
        return result;
    }
}
