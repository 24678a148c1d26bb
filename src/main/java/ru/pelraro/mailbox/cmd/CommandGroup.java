/*
 * Runs as one command on the COMMAND_GROUP executor and, from that thread, drives its queued
 * commands: each is started on its own executor through execute and awaited with getOrThrow before
 * the next is polled. The deque is the only shared state and every access takes its lock, so other
 * threads may add commands during a run. Cancelling the group stops it between commands, not
 * inside one.
 */
package ru.pelraro.mailbox.cmd;

import androidx.annotation.Nullable;

import org.json.JSONException;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ExecutionException;

/**
 * Runs its commands one after another, each on its own executor, until the queue is empty;
 * commands may be added while it runs. The group's result is the result of the last command run.
 */
public class CommandGroup extends Command<Void, Object> {
    private final Deque<Command<?, ?>> commands = new ArrayDeque<>();

    public CommandGroup() {
        super(null);
    }

    public void addCommand(Command<?, ?> command) {
        synchronized (commands) {
            commands.addLast(command);
        }
    }

    /**
     * The added command runs next, before any already queued.
     */
    public void addCommandAtFront(Command<?, ?> command) {
        synchronized (commands) {
            commands.addFirst(command);
        }
    }

    /**
     * Drops the commands not run yet: the group ends after the one running.
     */
    protected void removeAllCommands() {
        synchronized (commands) {
            commands.clear();
        }
    }

    public boolean hasMoreCommands() {
        synchronized (commands) {
            return !commands.isEmpty();
        }
    }

    @Override
    protected Object onExecute(ExecutorSelector selector) {
        Object result = null;
        Command<?, ?> command;
        // The flag is read before each poll, so a cancel during a command lets that command finish
        // and leaves the rest in the queue.
        while (!isCancelled() && (command = nextCommand()) != null) {
            try {
                result = onExecuteCommand(command, selector);
            } catch (JSONException e) {
                // JSONException is checked, so it is wrapped to leave onExecute; the group's
                // future then fails with it.
                throw new IllegalStateException(e);
            }
            // Set after each step, so getResult during a run shows the latest finished command's
            // result; an interrupted step stores null and, having cancelled the group, ends the
            // loop.
            setResult(result);
        }
        return result;
    }

    /**
     * Runs one command of the group and waits for its result. Subclasses look at each result here.
     */
    @Nullable
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        try {
            // Waiting here keeps the commands strictly in order even when their executors are
            // thread pools.
            return command.execute(selector).getOrThrow();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            // The interrupt status is restored and the group cancelled, so the loop stops after
            // this step.
            cancel();
            return null;
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // Unchecked causes are rethrown unchanged; checked exceptions and Errors are wrapped
            // in IllegalStateException.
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

    @Nullable
    private Command<?, ?> nextCommand() {
        synchronized (commands) {
            // Null on an empty queue, which ends the loop in onExecute.
            return commands.pollFirst();
        }
    }
}
