/*
 * Adapts one future to another result type with no thread of its own: every read, cancel and
 * observation goes to the source, and the mapper runs on whichever thread reads or is notified.
 * Nothing is cached, so each getOrThrow call applies the mapper again.
 */
package ru.pelraro.mailbox.cmd;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

/**
 * A future whose result is another future's, turned by a mapper; cancelling it cancels the other.
 */
class MappedFuture<T, R> implements ObservableFuture<R> {
    private final ObservableFuture<T> source;
    private final Function<? super T, ? extends R> mapper;

    MappedFuture(ObservableFuture<T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public R getOrThrow() throws InterruptedException, ExecutionException {
        // An exception thrown by the mapper propagates as is and is not wrapped in
        // ExecutionException.
        return mapper.apply(source.getOrThrow());
    }

    @Override
    public R getOrThrow(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return mapper.apply(source.getOrThrow(timeout, unit));
    }

    @Override
    public boolean cancel() {
        return source.cancel();
    }

    @Override
    public boolean isDone() {
        return source.isDone();
    }

    @Override
    public ObservableFuture<R> observe(Scheduler scheduler, Observer<? super R> observer) {
        // The mapper runs inside the source's onDone, so on the scheduler given; errors and
        // cancellation pass straight through.
        source.observe(scheduler, new Observer<T>() {
            @Override
            public void onDone(T result) {
                observer.onDone(mapper.apply(result));
            }

            @Override
            public void onError(Exception e) {
                observer.onError(e);
            }

            @Override
            public void onCancelled() {
                observer.onCancelled();
            }
        });
        // Returns this wrapper rather than the source, so chained calls keep the mapped type.
        return this;
    }
}
