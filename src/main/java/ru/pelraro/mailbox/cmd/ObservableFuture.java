/*
 * Contract for a command's pending result: blocking reads, cancellation, one-shot observation on a
 * Scheduler, and a map view built from MappedFuture that forwards all of these to this future.
 */
package ru.pelraro.mailbox.cmd;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

/**
 * The pending result of a command: it can be waited for, cancelled, or observed on a scheduler.
 */
public interface ObservableFuture<T> extends Cancelable {

    T getOrThrow() throws InterruptedException, ExecutionException;

    T getOrThrow(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException;

    /**
     * Cancels the command too; returns false when it had already finished.
     */
    @Override
    boolean cancel();

    boolean isDone();

    /**
     * The observer hears the outcome once, on the given scheduler; when the future is already done
     * it hears it right away.
     */
    ObservableFuture<T> observe(Scheduler scheduler, Observer<? super T> observer);

    /**
     * The same pending result, turned by the mapper once it is there.
     */
    default <R> ObservableFuture<R> map(Function<? super T, ? extends R> mapper) {
        // Each call builds a new wrapper around this future, so cancelling the mapped one cancels
        // this one.
        return new MappedFuture<>(this, mapper);
    }

    /**
     * One of these three is heard per observe call, matching the outcome: a result, an exception
     * or cancellation.
     */
    interface Observer<T> {
        void onDone(T result);

        void onError(Exception e);

        void onCancelled();
    }
}
