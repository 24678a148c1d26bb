package ru.pelraro.util.push;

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
 * Background work that checks the push tokens of the app's push transports
 * ({@link PushTokenCheckCommand}, run by the data manager). The Hilt worker factory creates it.
 */
public class PushTokenCheckWorker extends Worker {
    private final Provider<DataManager> dataManager;

    public PushTokenCheckWorker(@NonNull Context context, @NonNull WorkerParameters parameters,
                                Provider<DataManager> dataManager, Provider<MailAppAnalytics> analytics,
                                SafetyDependenciesProvider safetyDependencies) {
        super(context, parameters);
        this.dataManager = dataManager;
    }

    @NonNull
    @Override
    public Result doWork() {
        return WorkResults.await(dataManager.get().checkPushToken());
    }
}
