/*
 * Every executor handed out wraps its pool in an ArbitratedExecutor, and all of them share one
 * lock, one counter and one list of held tasks, so stopping affects every name at once. Executors
 * are built on the first request for a name and cached; pools are cached thread pools, and singles
 * have one thread each. A thread-local flag marks threads running a request, so their submissions
 * pass while the arbiter is stopped. stop waits on the lock until the counter reaches zero, and
 * resume replays the held tasks through execute.
 */
package ru.pelraro.arbiter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorCommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * The executor selector the app's requests run on: each named executor is a thread pool of that
 * name. The arbiter knows whether requests are running ({@link #hasActiveRequests()}), and it can be stopped
 * ({@link #stop}): requests that come in then wait, those already running (and the commands they
 * start) finish, until {@link #resume()} lets the waiting ones run.
 */
public class RequestArbiter implements ExecutorSelector {

    /**
     * Set only while a task runs on a pool thread; while set, that thread's submissions are never
     * held.
     */
    private static final ThreadLocal<Boolean> RUNNING_REQUEST = new ThreadLocal<>();

    /**
     * These are separate caches, so the same name gives different executors from the two getters;
     * they are guarded by this object's monitor, not by lock.
     */
    private final Map<String, CommandExecutor> pools = new HashMap<>();
    private final Map<String, CommandExecutor> singles = new HashMap<>();
    private final Object lock = new Object();
    private final List<Runnable> held = new ArrayList<>();
    /**
     * Counts tasks handed to a pool and not yet finished; held tasks are not counted. Guarded by
     * lock, as are held and stopped.
     */
    private int active;
    private boolean stopped;

    @Override
    public synchronized CommandExecutor getExecutor(String name) {
        // Built once per name and reused for every later call.
        CommandExecutor executor = pools.get(name);
        if (executor == null) {
            executor = new ExecutorCommandExecutor(new ArbitratedExecutor(
                    Executors.newCachedThreadPool(new NamedThreads(name))));
            pools.put(name, executor);
        }
        return executor;
    }

    @Override
    public synchronized CommandExecutor getSingleCommandExecutor(String name) {
        CommandExecutor executor = singles.get(name);
        if (executor == null) {
            // Example: for name db the thread is arbiter-db-single-1, while that name's pool
            // threads are arbiter-db-1, arbiter-db-2 and so on.
            ExecutorService service = Executors.newSingleThreadExecutor(new NamedThreads(name + "-single"));
            executor = new ExecutorCommandExecutor(new ArbitratedExecutor(service));
            singles.put(name, executor);
        }
        return executor;
    }

    /**
     * Whether any request is running or waiting to run.
     */
    public boolean hasActiveRequests() {
        synchronized (lock) {
            // Held tasks count too, so while stopped with requests waiting this stays true even
            // after the running ones have finished.
            return active > 0 || !held.isEmpty();
        }
    }

    /**
     * Stops taking new requests (they wait for {@link #resume()}) and waits up to the timeout for
     * the running ones to finish. Returns true when they all finished in time.
     */
    public boolean stop(long timeout, TimeUnit unit) throws InterruptedException {
        // The deadline is fixed once, so early wakeups do not lengthen the total wait.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (lock) {
            // Set before waiting, so no new outside request raises active; tasks started by
            // running requests still can, and stop then waits for them too.
            stopped = true;
            while (active > 0) {
                long left = deadline - System.nanoTime();
                // On timeout the arbiter stays stopped, and the caller still has to call resume.
                if (left <= 0) {
                    return false;
                }
                // timedWait releases lock while it waits, so finished can decrement active and
                // notify.
                TimeUnit.NANOSECONDS.timedWait(lock, left);
            }
            return true;
        }
    }

    /**
     * Takes requests again and starts the ones that waited while the arbiter was stopped.
     */
    public void resume() {
        List<Runnable> waiting;
        synchronized (lock) {
            stopped = false;
            // The list is copied and cleared under lock, but the tasks run outside it, on the
            // caller's thread, each passing its work to its pool through execute.
            waiting = new ArrayList<>(held);
            held.clear();
        }
        // If stop was called again in the meantime, a replayed task is held again instead of
        // running.
        for (Runnable task : waiting) {
            task.run();
        }
    }

    private void finished() {
        synchronized (lock) {
            // Each increment in execute is matched here through the finally block, even when the
            // task throws.
            active--;
            // Wakes the waiter in stop, which checks active again itself.
            lock.notifyAll();
        }
    }

    /**
     * Hands the tasks to its pool while the arbiter runs; while it is stopped they wait, except the
     * ones a running request starts.
     */
    private final class ArbitratedExecutor implements Executor {
        private final Executor pool;

        ArbitratedExecutor(Executor pool) {
            this.pool = pool;
        }

        @Override
        public void execute(final Runnable task) {
            synchronized (lock) {
                // Only threads outside a running request are held; a task submitted from inside
                // one goes ahead, so a request waiting on its child command can still finish and
                // let stop return.
                if (stopped && RUNNING_REQUEST.get() == null) {
                    // The held entry calls back into execute, so on resume the stopped check and
                    // the counting happen again.
                    held.add(() -> execute(task));
                    return;
                }
                // Counted before the task goes to the pool, so stop treats it as running from this
                // point, even if the pool has not started it yet.
                active++;
            }
            pool.execute(() -> {
                // Marks the pool thread for the task's run; removing the flag in finally keeps it
                // from passing to the next task on a reused thread.
                RUNNING_REQUEST.set(Boolean.TRUE);
                try {
                    task.run();
                } finally {
                    RUNNING_REQUEST.remove();
                    finished();
                }
            });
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
            // Example: name sync gives arbiter-sync-1, then arbiter-sync-2; daemon threads do not
            // keep the JVM alive.
            Thread thread = new Thread(runnable, "arbiter-" + name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
