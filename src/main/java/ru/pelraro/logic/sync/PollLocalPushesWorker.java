package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.march.internal.work.WorkResults;
import ru.pelraro.utils.SafetyDependenciesProvider;

/**
 * Background work that polls the server for new mail ({@link PollLocalPushesCommand}, run by the
 * data manager) and then schedules the next poll. The Hilt worker factory creates it.
 */
public class PollLocalPushesWorker extends Worker {
    private final Provider<DataManager> dataManager;

    public PollLocalPushesWorker(@NonNull Context context, @NonNull WorkerParameters parameters,
                                 Provider<DataManager> dataManager, Provider<MailAppAnalytics> analytics,
                                 SafetyDependenciesProvider safetyDependencies) {
        super(context, parameters);
        this.dataManager = dataManager;
    }

    @NonNull
    @Override
    public Result doWork() {
        final Result result = WorkResults.await(dataManager.get().pollLocalPushes());
        dataManager.get().scheduleLocalPushPolling();
        return result;
    }
}
