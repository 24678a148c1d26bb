/*
 * Runs the sync command on the request arbiter and blocks this worker's thread until it ends. The
 * outcome then becomes the WorkManager result: success when the command completes, retry when the
 * wait is interrupted, and failure when the command ends with an ExecutionException.
 */
package ru.pelraro.util.push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import java.util.concurrent.ExecutionException;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.server.pusher.SyncPortalAppsPushSettingsCommand;
import ru.pelraro.utils.Locator;

/**
 * Background work that loads the portal apps' notification settings of the current account from
 * the push server and applies them ({@link SyncPortalAppsPushSettingsCommand}). The Hilt worker
 * factory creates it.
 */
@HiltWorker
public class SyncPortalAppNotificationsWorker extends Worker {

    @AssistedInject
    public SyncPortalAppNotificationsWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters parameters) {
        super(context, parameters);
    }

    @NonNull
    @Override
    public Result doWork() {
        final Context context = getApplicationContext();
        try {
            // getOrThrow waits for the command's outcome. doWork runs on WorkManager's background
            // thread, so this wait does not hold the main thread.
            new SyncPortalAppsPushSettingsCommand(context).execute(Locator.locate(context, RequestArbiter.class)).getOrThrow();
            return Result.success();
        } catch (InterruptedException e) {
            // The interrupt flag is set again so the thread's owner still sees the interrupt; the
            // work is then queued for a later run.
            Thread.currentThread().interrupt();
            return Result.retry();
        } catch (ExecutionException e) {
            // The command itself failed, so the work ends as failed and is not retried.
            return Result.failure();
        }
    }
}
