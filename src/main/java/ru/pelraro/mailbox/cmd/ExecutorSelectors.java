/*
 * Holds one process-wide selector that lazily builds, per name, a cached thread pool and,
 * separately, a single-thread executor, each wrapped in an ExecutorCommandExecutor. Both maps are
 * guarded by the selector's monitor, so two threads asking for a new name at once still share one
 * executor. Threads are daemons named after their executor, so they never keep the process alive.
 */
package ru.pelraro.mailbox.cmd;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The selectors commands run on outside the request arbiter.
 */
public final class ExecutorSelectors {
    /**
     * Made once at class load; every caller of defaultSelector gets this instance and so the same
     * pools.
     */
    private static final ExecutorSelector DEFAULT = new PoolSelector();

    private ExecutorSelectors() {
    }

    /**
     * One thread pool per executor name, made on first use and kept for the process.
     */
    public static ExecutorSelector defaultSelector() {
        return DEFAULT;
    }

    private static final class PoolSelector implements ExecutorSelector {
        /**
         * Keyed by the name exactly as passed, and kept apart from singles, so
         * getExecutor("DATABASE") and getSingleCommandExecutor("DATABASE") never share threads.
         */
        private final Map<String, CommandExecutor> pools = new HashMap<>();
        private final Map<String, CommandExecutor> singles = new HashMap<>();

        @Override
        public synchronized CommandExecutor getExecutor(String name) {
            CommandExecutor executor = pools.get(name);
            if (executor == null) {
                // A cached pool starts a thread for each task that finds no idle one, so commands
                // under one name run in parallel with no upper bound.
                executor = new ExecutorCommandExecutor(Executors.newCachedThreadPool(new NamedThreads(name)));
                pools.put(name, executor);
            }
            return executor;
        }

        @Override
        public synchronized CommandExecutor getSingleCommandExecutor(String name) {
            CommandExecutor executor = singles.get(name);
            if (executor == null) {
                // The "-single" suffix keeps these thread names apart from the pool of the same
                // name, e.g. "IPC-single-1" beside "IPC-1".
                ExecutorService service = Executors.newSingleThreadExecutor(new NamedThreads(name + "-single"));
                executor = new ExecutorCommandExecutor(service);
                singles.put(name, executor);
            }
            return executor;
        }
    }

    private static final class NamedThreads implements ThreadFactory {
        private final String name;
        private final AtomicInteger count = new AtomicInteger();

        NamedThreads(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // The counter starts at 0 and is incremented before use, so the first thread for
            // "NETWORK" is "NETWORK-1".
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
