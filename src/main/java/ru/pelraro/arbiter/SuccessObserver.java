/*
 * Subclasses implement only onDone; onError and onCancelled do nothing, so failures and
 * cancellations pass silently unless a subclass overrides them.
 */
package ru.pelraro.arbiter;

import ru.pelraro.mailbox.cmd.ObservableFuture;

/**
 * An observer that only acts when the command gives a result; errors and cancellation are let
 * pass.
 */
public abstract class SuccessObserver<T> implements ObservableFuture.Observer<T> {

    @Override
    public abstract void onDone(T result);

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onCancelled() {
    }
}
