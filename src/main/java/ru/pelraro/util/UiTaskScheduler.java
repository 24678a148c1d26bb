/*
 * Posts tasks to a handler on the main looper after a delay and hands back a token for each task.
 * The token wraps the task in a runnable that marks itself done before running it. Cancelling
 * removes that same runnable from the same handler, so the task cannot run after cancel.
 */
package ru.pelraro.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs tasks on the main thread after a delay; a scheduled task can be cancelled until it has run.
 */
public class UiTaskScheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs the task once the delay has passed.
     */
    @NonNull
    public CancellationToken schedule(long delayMillis, @NonNull Function0<Unit> task) {
        CancellationToken token = new CancellationToken(task);
        handler.postDelayed(token.runnable, delayMillis);
        return token;
    }

    /**
     * A scheduled task: done once it has run or was cancelled.
     */
    public class CancellationToken {
        private final Runnable runnable;
        private boolean done;

        CancellationToken(@NonNull Function0<Unit> task) {
            runnable = () -> {
                // Set before the task is invoked, so isDone is already true inside the task and
                // stays true if the task throws.
                done = true;
                task.invoke();
            };
        }

        public void cancel() {
            handler.removeCallbacks(runnable);
            done = true;
        }

        public boolean isDone() {
            return done;
        }
    }
}
