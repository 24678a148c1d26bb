/*
 * Base of the command framework: a subclass supplies onExecute and selectCodeExecutor, and the
 * chosen executor later calls the package-private run, which checks the cancel flag, runs
 * onExecute and stores the result. params is fixed; result and cancelled are volatile because they
 * are written on the executor's thread and read on others.
 */
package ru.pelraro.mailbox.cmd;

import androidx.annotation.Nullable;

import java.util.concurrent.CancellationException;

/**
 * A unit of work with its params and, once run, its result. {@link #execute} runs
 * {@link #onExecute} on the executor that {@link #selectCodeExecutor} picks from the given
 * selector and hands back the future of the result.
 */
public abstract class Command<P, R> {
    private final P params;
    private volatile R result;
    private volatile boolean cancelled;

    public Command(P params) {
        this.params = params;
    }

    public P getParams() {
        return params;
    }

    /**
     * The result of the last run; null until the command has run.
     */
    @Nullable
    public R getResult() {
        return result;
    }

    protected void setResult(R result) {
        this.result = result;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * A cancelled command that has not started yet does not run; a running one sees the flag
     * through {@link #isCancelled()}.
     */
    public void cancel() {
        cancelled = true;
    }

    public ObservableFuture<R> execute(ExecutorSelector selector) {
        // The same selector picks this command's executor and is passed on to run and onExecute,
        // so nested commands can pick theirs.
        return selectCodeExecutor(selector).execute(this, selector);
    }

    /**
     * Runs the command's code on the calling thread and keeps the result.
     */
    R run(ExecutorSelector selector) {
        // Checked only here, before onExecute; the exception fails the FutureTask, so get() throws
        // ExecutionException with it as cause and an observer hears onError, not onCancelled.
        if (cancelled) {
            throw new CancellationException(getClass().getName() + " was cancelled");
        }
        R value = onExecute(selector);
        // Stored before returning so getResult shows the value even to callers without the future.
        setResult(value);
        return value;
    }

    protected abstract R onExecute(ExecutorSelector selector);

    protected abstract CommandExecutor selectCodeExecutor(ExecutorSelector selector);
}
