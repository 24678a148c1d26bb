/*
 * Turns a WorkRequest into a one-time WorkManager request and enqueues it as unique work under the
 * request's id.
 */
package ru.pelraro.march.internal.work;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

/**
 * Hands work requests to WorkManager. A request replaces the one still waiting under the same
 * unique id.
 */
public class WorkScheduler {

    private final Context context;

    public WorkScheduler(Context context) {
        // Keeps the application context, so the scheduler holds no activity.
        this.context = context.getApplicationContext();
    }

    public void enqueue(WorkRequest request) {
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(request.getWorkerClass())
                .setConstraints(toWorkConstraints(request.getConstraints()))
                .setInitialDelay(request.getInitialDelayMillis(), TimeUnit.MILLISECONDS)
                .setInputData(request.getInputData())
                .build();
        // REPLACE cancels any pending or running work under the same id before enqueueing this
        // one, so two enqueues with one id leave only the newer.
        WorkManager.getInstance(context).enqueueUniqueWork(request.getUniqueId(), ExistingWorkPolicy.REPLACE, workRequest);
    }

    private static androidx.work.Constraints toWorkConstraints(WorkRequest.Constraints constraints) {
        androidx.work.Constraints.Builder builder = new androidx.work.Constraints.Builder();
        // NONE adds nothing, giving constraints that never hold the work back; NETWORK waits for
        // any connected network.
        if (constraints == WorkRequest.Constraints.NETWORK) {
            builder.setRequiredNetworkType(NetworkType.CONNECTED);
        }
        return builder.build();
    }
}
