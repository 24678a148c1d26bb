/*
 * Runs RequestArbiter.stop as a command on the selector's SYNC executor, blocking that thread up
 * to the timeout, and turns an interrupt into a false result.
 */
package ru.pelraro.arbiter;

import java.util.concurrent.TimeUnit;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Stops the request arbiter: new requests wait, and the command waits up to the timeout for the
 * running ones. Its result is true when they all finished in time. The caller resumes the arbiter
 * ({@link RequestArbiter#resume()}) when done.
 */
public class StopRequestArbiterCommand extends Command<RequestArbiter, Boolean> {
    private final long timeout;
    private final TimeUnit unit;

    public StopRequestArbiterCommand(RequestArbiter arbiter, long timeout, TimeUnit unit) {
        super(arbiter);
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    protected Boolean onExecute(ExecutorSelector selector) {
        try {
            return getParams().stop(timeout, unit);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again so code further up still sees it; an interrupted wait
            // counts as not finished in time.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // Uses the executor named SYNC of whichever selector runs the command.
        return selector.getExecutor("SYNC");
    }
}
