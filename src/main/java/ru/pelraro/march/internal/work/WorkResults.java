/*
 * Turns a command's future into a WorkManager result by blocking on it. getOrThrow waits with no
 * timeout, so it belongs on the worker's background thread.
 */
package ru.pelraro.march.internal.work;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;

import java.util.concurrent.ExecutionException;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ObservableFuture;

/**
 * How a worker ends, from the command it ran: it waits for the command's result on the worker's
 * thread. An OK status ends the work successfully; another result ends it with the given
 * result; a command that failed ends it in failure, and an interrupted wait asks to run again.
 */
public final class WorkResults {

    private WorkResults() {
    }

    /**
     * Success for an OK status, failure otherwise.
     */
    @NonNull
    public static ListenableWorker.Result await(@NonNull ObservableFuture<?> future) {
        return await(future, ListenableWorker.Result.failure());
    }

    @NonNull
    public static ListenableWorker.Result await(@NonNull ObservableFuture<?> future, @NonNull ListenableWorker.Result otherwise) {
        try {
            // Only a CommandStatus.OK result succeeds; any other value, including null, yields
            // otherwise.
            return future.getOrThrow() instanceof CommandStatus.OK ? ListenableWorker.Result.success() : otherwise;
        } catch (InterruptedException e) {
            // Sets the interrupt flag again before asking for a retry, so the worker's thread
            // still sees it.
            Thread.currentThread().interrupt();
            return ListenableWorker.Result.retry();
        } catch (ExecutionException e) {
            return ListenableWorker.Result.failure();
        }
    }
}
