package ru.pelraro.mailbox.cmd;

/**
 * Runs commands somewhere (a thread pool, the calling thread...) and hands back their futures.
 */
public interface CommandExecutor {
    <R> ObservableFuture<R> execute(Command<?, R> command, ExecutorSelector selector);
}
