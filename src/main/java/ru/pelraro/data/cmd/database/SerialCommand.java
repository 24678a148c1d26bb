/*
 * Wraps any command and sends it to a single-command executor named by the queue name. There it
 * blocks until the wrapped command finishes, then passes back the wrapped command's result or
 * failure as its own. Cancelling the wrapper cancels the wrapped command too.
 */
package ru.pelraro.data.cmd.database;

import androidx.annotation.Nullable;

import java.util.concurrent.ExecutionException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Runs the wrapped command on a queue that takes one command at a time, so wrapped commands run
 * one after another in the order they were executed. The result is the wrapped command's result.
 */
public class SerialCommand<R> extends Command<Command<?, R>, R> {

    protected SerialCommand(Command<?, R> command) {
        super(command);
    }

    public static <R> SerialCommand<R> wrap(Command<?, R> command) {
        return new SerialCommand<>(command);
    }

    /**
     * The name of the queue the wrapped commands wait in.
     */
    protected String getQueueName() {
        // Wrappers that return the same name share one serial queue; a subclass returning another
        // name gets a queue of its own.
        return "SERIAL";
    }

    @Override
    public void cancel() {
        super.cancel();
        // The wrapped command is cancelled as well, so it does not go on after its wrapper is
        // cancelled.
        getParams().cancel();
    }

    @Nullable
    @Override
    protected R onExecute(ExecutorSelector selector) {
        try {
            // getOrThrow blocks the queue's thread until the wrapped command is done, which keeps
            // the next wrapped command waiting.
            return getParams().execute(selector).getOrThrow();
        } catch (InterruptedException e) {
            // The interrupt flag is restored for the callers above, both commands are cancelled,
            // and the result is null.
            Thread.currentThread().interrupt();
            cancel();
            return null;
        } catch (ExecutionException e) {
            // A RuntimeException from the wrapped command is rethrown unchanged; a checked
            // exception or an Error is wrapped in an IllegalStateException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getSingleCommandExecutor(getQueueName());
    }
}
