/*
 * Hands out one CommandExecutor for every name, built on a single SerialExecutor. A single-thread
 * service keeps the order, and a check of the current thread runs nested submissions inline.
 */
package ru.pelraro.arbiter;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorCommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * A selector whose executors, whatever their name, are one background thread: the commands run
 * one after another, in the order they come. A command started from that thread (a group's child)
 * runs at once on it.
 */
public class SynchronousExecutorSelector implements ExecutorSelector {
    /**
     * Returned by both getters; the name is ignored.
     */
    private final CommandExecutor executor;

    public SynchronousExecutorSelector() {
        this("sync-selector");
    }

    protected SynchronousExecutorSelector(String threadName) {
        executor = new ExecutorCommandExecutor(new SerialExecutor(threadName));
    }

    @Override
    public CommandExecutor getExecutor(String name) {
        return executor;
    }

    @Override
    public CommandExecutor getSingleCommandExecutor(String name) {
        return executor;
    }

    private static final class SerialExecutor implements Executor {
        private final ExecutorService thread;
        /**
         * Set by the thread factory when the service makes its thread, and volatile so other
         * threads read the latest value; it stays null until the first task is submitted.
         */
        private volatile Thread current;

        SerialExecutor(final String threadName) {
            thread = Executors.newSingleThreadExecutor(runnable -> {
                Thread created = new Thread(runnable, threadName);
                created.setDaemon(true);
                // If the service replaces a thread that died, current then points to the new one.
                current = created;
                return created;
            });
        }

        @Override
        public void execute(Runnable task) {
            // Running inline is needed here: queuing a child from the only thread and then waiting
            // for it would wait on a task queued behind itself.
            if (Thread.currentThread() == current) {
                task.run();
            } else {
                // Tasks from other threads queue on the one thread in the order they were
                // submitted.
                thread.execute(task);
            }
        }
    }
}
