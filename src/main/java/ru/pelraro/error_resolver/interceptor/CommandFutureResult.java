/*
 * Pairs a command with the future of its result, both fixed at construction. The shared T ties the
 * future's value type to the command's result type, while the command's parameter type stays open.
 */
package ru.pelraro.error_resolver.interceptor;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ObservableFuture;

/**
 * A started command together with the future of its result, so that whoever gets it can both wait
 * for the result and look at the command that gave it (its params, whether it was cancelled).
 */
public class CommandFutureResult<T> {
    private final ObservableFuture<T> future;
    private final Command<?, T> command;

    public CommandFutureResult(ObservableFuture<T> future, Command<?, T> command) {
        this.future = future;
        this.command = command;
    }

    public ObservableFuture<T> getFuture() {
        return future;
    }

    public Command<?, T> getCommand() {
        return command;
    }
}
