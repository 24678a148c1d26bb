/*
 * Bridges a Command to FutureTask: the task's callable is command.run, so whichever executor runs
 * this future runs the command. Observers added before completion wait in pendingNotifications and
 * are released by done(); those added after completion are scheduled at once. Taking the list's
 * lock in both places puts each observer on exactly one of these paths.
 */
package ru.pelraro.mailbox.cmd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The task that runs one command; when it finishes, the observers hear how.
 */
class CommandFuture<R> extends FutureTask<R> implements ObservableFuture<R> {
    private final Command<?, R> command;
    /**
     * Guarded by its own monitor and cleared in done(), so each queued notification runs once.
     */
    private final List<Runnable> pendingNotifications = new ArrayList<>();

    CommandFuture(final Command<?, R> command, final ExecutorSelector selector) {
        super(() -> command.run(selector));
        this.command = command;
    }

    @Override
    public R getOrThrow() throws InterruptedException, ExecutionException {
        return get();
    }

    @Override
    public R getOrThrow(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return get(timeout, unit);
    }

    @Override
    public boolean cancel() {
        // The command's flag is set first so a command not yet started refuses to run;
        // cancel(true) also interrupts a running thread and returns false once the task has
        // completed.
        command.cancel();
        return cancel(true);
    }

    @Override
    public ObservableFuture<R> observe(final Scheduler scheduler, final Observer<? super R> observer) {
        // The observer is never called on this thread: the scheduler decides where notify runs,
        // and notify then reads the finished result.
        Runnable notification = () -> scheduler.schedule(() -> notify(observer));
        synchronized (pendingNotifications) {
            // FutureTask reports done before it calls done(), and done() copies under this same
            // lock, so a notification is either queued before that copy or run directly here,
            // never lost.
            if (!isDone()) {
                pendingNotifications.add(notification);
                return this;
            }
        }
        notification.run();
        return this;
    }

    @Override
    protected void done() {
        List<Runnable> notifications;
        synchronized (pendingNotifications) {
            // Copied and cleared under the lock but run outside it, so a slow scheduler does not
            // block observe callers.
            notifications = new ArrayList<>(pendingNotifications);
            pendingNotifications.clear();
        }
        for (Runnable notification : notifications) {
            notification.run();
        }
    }

    private void notify(Observer<? super R> observer) {
        R result;
        try {
            result = get();
        } catch (CancellationException e) {
            observer.onCancelled();
            return;
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // An Error cause is not an Exception, so the ExecutionException itself is passed
            // instead.
            observer.onError(cause instanceof Exception ? (Exception) cause : e);
            return;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            observer.onError(e);
            return;
        }
        observer.onDone(result);
    }
}
