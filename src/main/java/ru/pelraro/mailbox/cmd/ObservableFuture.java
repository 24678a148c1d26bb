package ru.pelraro.mailbox.cmd;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The pending result of a command: it can be waited for, cancelled, or observed on a scheduler.
 */
public interface ObservableFuture<T> {

    T getOrThrow() throws InterruptedException, ExecutionException;

    T getOrThrow(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException;

    /**
     * Cancels the command too; returns false when it had already finished.
     */
    boolean cancel();

    boolean isDone();

    /**
     * The observer hears the outcome once, on the given scheduler; when the future is already done
     * it hears it right away.
     */
    ObservableFuture<T> observe(Scheduler scheduler, Observer<? super T> observer);

    interface Observer<T> {
        void onDone(T result);

        void onError(Exception e);

        void onCancelled();
    }
}
