/*
 * Subclasses implement onExecute by calling runCommand for each step. runCommand starts the child
 * on the selector and blocks until the child's result is ready. The group itself runs on the
 * "COMMAND_GROUP" executor, so that blocking happens on that executor. Failures of children come
 * out of runCommand as unchecked exceptions.
 */
package ru.pelraro.logic.cmd;

import androidx.annotation.Nullable;

import java.util.concurrent.ExecutionException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * A command that runs other commands, each on its own executor, and ends with a status of its own.
 */
public abstract class StatusCommandGroup<P> extends Command<P, CommandStatus<?>> {

    protected StatusCommandGroup(P params) {
        super(params);
    }

    /**
     * Runs the command and waits for its result; null when the wait was interrupted, which cancels
     * this command.
     */
    @Nullable
    protected <T> T runCommand(Command<?, T> command, ExecutorSelector selector) {
        try {
            return command.execute(selector).getOrThrow();
        } catch (InterruptedException e) {
            // The interrupt flag is set again, so code further up still sees the interrupt. The
            // group is then marked cancelled.
            Thread.currentThread().interrupt();
            cancel();
            return null;
        } catch (ExecutionException e) {
            final Throwable cause = e.getCause();
            // A RuntimeException from the child is rethrown as it was. Any other cause is wrapped
            // in IllegalStateException, so callers only ever meet unchecked exceptions.
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("COMMAND_GROUP");
    }
}
