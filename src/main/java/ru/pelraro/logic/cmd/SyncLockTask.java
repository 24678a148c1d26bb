/*
 * The semaphore is static, with one permit and fair ordering, so every SyncLockTask and
 * SyncLocalChangesCommand in the process shares it, and waiters get it in arrival order. onExecute
 * blocks on the "SYNC" executor until it gets the permit. The acquired and released flags, guarded
 * by the object's monitor, decide whether onExecute or release() hands the permit back. This way
 * the permit is returned exactly once.
 */
package ru.pelraro.logic.cmd;

import java.util.concurrent.Semaphore;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Takes the sync lock when it runs and holds it until {@link #release()}. While it is held, the
 * sync of local changes waits. A release that comes before the lock is taken makes the task give
 * the lock back as soon as it gets it.
 */
public class SyncLockTask extends Command<Void, Void> {
    private static final Semaphore SYNC_LOCK = new Semaphore(1, true);

    /**
     * acquired means the permit is held and not yet given back. released means release() has been
     * called.
     */
    private boolean acquired;
    private boolean released;

    public SyncLockTask() {
        super(null);
    }

    /**
     * Waits for the sync lock; the one sync of local changes and every locked task take turns on it.
     */
    public static void acquireSyncLock() throws InterruptedException {
        SYNC_LOCK.acquire();
    }

    public static void releaseSyncLock() {
        SYNC_LOCK.release();
    }

    @Override
    protected Void onExecute(ExecutorSelector selector) {
        try {
            acquireSyncLock();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            // When interrupted, nothing is held. A later release() finds acquired false and leaves
            // the semaphore alone.
            return null;
        }
        // The check uses the same monitor as release(). A release racing with the acquire either
        // finds acquired set, or leaves released set for this block to honour.
        synchronized (this) {
            if (released) {
                releaseSyncLock();
            } else {
                acquired = true;
            }
        }
        return null;
    }

    /**
     * Gives the lock back; a second release does nothing.
     */
    public synchronized void release() {
        if (released) {
            return;
        }
        released = true;
        // If release() comes before the permit is taken, only released is set, and onExecute gives
        // the permit back once it gets it.
        if (acquired) {
            acquired = false;
            releaseSyncLock();
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("SYNC");
    }
}
