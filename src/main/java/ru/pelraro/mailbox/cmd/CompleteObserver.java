/*
 * Folds the three Observer callbacks into one; the result and the exception are dropped, so a
 * subclass cannot tell success, failure and cancel apart.
 */
package ru.pelraro.mailbox.cmd;

/**
 * An observer that only needs to know the command is over: success, error and cancel all call
 * {@link #onComplete()}.
 */
public abstract class CompleteObserver<T> implements ObservableFuture.Observer<T> {

    public abstract void onComplete();

    @Override
    public void onDone(T result) {
        onComplete();
    }

    @Override
    public void onError(Exception e) {
        onComplete();
    }

    @Override
    public void onCancelled() {
        onComplete();
    }
}
