/*
 * Defers a Runnable until an activity is resumed, using the activity's lifecycle. A caller builds
 * it with from, sets the action with withAction, then calls execute, which either runs the action
 * at once or registers a one-shot observer.
 */
package ru.pelraro.ui.fragments.utils;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Runs an action on a screen only while it is resumed: at once when it is, otherwise when it is
 * resumed next. An action waiting on a destroyed screen is dropped.
 */
public class ActivityResumedUtil {
    private final Activity activity;
    private Runnable action;

    private ActivityResumedUtil(Activity activity) {
        this.activity = activity;
    }

    public static ActivityResumedUtil from(@NonNull Activity activity) {
        return new ActivityResumedUtil(activity);
    }

    public ActivityResumedUtil withAction(@NonNull Runnable action) {
        this.action = action;
        return this;
    }

    public void execute() {
        // An activity without a lifecycle gives no state to check, so the action runs at once.
        if (!(activity instanceof LifecycleOwner)) {
            action.run();
            return;
        }
        final Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            action.run();
            return;
        }
        // Copied so that a later withAction on this object does not change the action already
        // waiting.
        final Runnable pending = action;
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                // Removed before running, so the action runs on one resume only and not on every
                // later one.
                lifecycle.removeObserver(this);
                pending.run();
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                lifecycle.removeObserver(this);
            }
        });
    }
}
