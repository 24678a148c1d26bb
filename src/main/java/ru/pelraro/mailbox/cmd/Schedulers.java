/*
 * Two ready schedulers: one that runs the task inline on the calling thread, one that posts it to
 * the main looper.
 */
package ru.pelraro.mailbox.cmd;

import android.os.Handler;
import android.os.Looper;

public final class Schedulers {
    private static final Scheduler IMMEDIATE = Runnable::run;

    private Schedulers() {
    }

    /**
     * Calls the observer on the thread that finished the command (or that observed a finished
     * one).
     */
    public static Scheduler immediate() {
        return IMMEDIATE;
    }

    /**
     * Posts the call to the main thread.
     */
    public static Scheduler mainThread() {
        // Each call makes a new Handler. Tasks are always queued, never run inline, even when
        // posted from the main thread.
        return new Handler(Looper.getMainLooper())::post;
    }
}
