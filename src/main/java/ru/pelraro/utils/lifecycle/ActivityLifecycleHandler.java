/*
 * Tracks the app's activities: gives the top one to an action, tells whether an activity is in the
 * foreground, and manages listeners for the app entering the foreground or background.
 */
package ru.pelraro.utils.lifecycle;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Knows the app's activities: which one is on top, which are in the foreground, and when the
 * app as a whole comes to the foreground or goes to the background.
 */
public interface ActivityLifecycleHandler {

    /**
     * Runs the action with the top activity, or with null when there is none.
     */
    <T> T performOnTopActivity(ActivityAction<T> action);

    boolean isActivityInForeground(Activity activity);

    void addAppVisibilityListener(StackedActivityLifecycleHandler.AppVisibilityListener listener);

    void removeAppVisibilityListener(StackedActivityLifecycleHandler.AppVisibilityListener listener);

    interface ActivityAction<T> {
        /**
         * The activity is passed as a WeakReference, so the action must check get() for null
         * before using it.
         */
        T perform(@Nullable WeakReference<Activity> activity);
    }
}
