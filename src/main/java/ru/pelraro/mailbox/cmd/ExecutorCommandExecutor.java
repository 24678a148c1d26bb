/*
 * Wraps each command in a new CommandFuture and submits it to the executor, returning the future
 * at once; the command and its completion run on the executor's thread.
 */
package ru.pelraro.mailbox.cmd;

import java.util.concurrent.Executor;

/**
 * Runs each command as a task of a java.util.concurrent executor.
 */
public class ExecutorCommandExecutor implements CommandExecutor {
    private final Executor executor;

    public ExecutorCommandExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public <R> ObservableFuture<R> execute(Command<?, R> command, ExecutorSelector selector) {
        CommandFuture<R> future = new CommandFuture<>(command, selector);
        // If the executor rejects the task, the exception reaches the caller and the future is
        // never returned.
        executor.execute(future);
        return future;
    }
}
