/*
 * Receives activity start and stop callbacks and keeps started activities in a stack, newest on
 * top. A start pushes the activity, and a stop removes it wherever it is. Activities that
 * implement OnTopStateListener are told when they enter or leave the top, and the visibility
 * listeners hear when the stack goes from empty to non-empty and back.
 */
package ru.pelraro.utils.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the started activities as a stack, the last started on top. The app is in the foreground
 * while the stack is not empty; an {@link OnTopStateListener} activity is told when it comes to
 * the top and when another one covers it. Called on the main thread only.
 */
public class StackedActivityLifecycleHandler implements ActivityLifecycleHandler, Application.ActivityLifecycleCallbacks {

    /**
     * Weak references, so the stack never keeps a destroyed activity in memory.
     */
    private final List<WeakReference<Activity>> stack = new ArrayList<>();
    /**
     * Copy-on-write, so a listener can remove itself while it is being notified.
     */
    private final List<AppVisibilityListener> visibilityListeners = new CopyOnWriteArrayList<>();

    @Override
    public <T> T performOnTopActivity(ActivityAction<T> action) {
        // Passes the top entry's reference, whose activity may already be collected.
        return action.perform(stack.isEmpty() ? null : stack.get(stack.size() - 1));
    }

    @Override
    public boolean isActivityInForeground(Activity activity) {
        // True from onActivityStarted until onActivityStopped for that activity.
        return indexOf(activity) >= 0;
    }

    @Override
    public void addAppVisibilityListener(AppVisibilityListener listener) {
        visibilityListeners.add(listener);
    }

    @Override
    public void removeAppVisibilityListener(AppVisibilityListener listener) {
        visibilityListeners.remove(listener);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The old top is read before the push so it can be told that it left the top.
        Activity previousTop = top();
        stack.add(new WeakReference<>(activity));
        if (previousTop instanceof OnTopStateListener) {
            ((OnTopStateListener) previousTop).onLeaveTop();
        }
        if (activity instanceof OnTopStateListener) {
            ((OnTopStateListener) activity).onEnterTop();
        }
        // Foreground is reported only when nothing was started before. When B opens over A, B's
        // onStart runs before A's onStop, so the stack goes [A] → [A, B] → [B] and never becomes
        // empty.
        if (previousTop == null) {
            for (AppVisibilityListener listener : visibilityListeners) {
                listener.onForeground(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        int index = indexOf(activity);
        // An activity that was never recorded, such as one started before this handler was
        // registered, is ignored.
        if (index < 0) {
            return;
        }
        // Stopping an activity below the top changes no top state and sends no top callbacks.
        boolean wasTop = index == stack.size() - 1;
        stack.remove(index);
        Activity newTop = top();
        if (wasTop && activity instanceof OnTopStateListener) {
            ((OnTopStateListener) activity).onLeaveTop();
        }
        if (wasTop && newTop instanceof OnTopStateListener) {
            ((OnTopStateListener) newTop).onEnterTop();
        }
        // The stopped activity is passed to onBackground, since it was the last one left.
        if (stack.isEmpty()) {
            for (AppVisibilityListener listener : visibilityListeners) {
                listener.onBackground(activity);
            }
        }
    }

    @Nullable
    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private int indexOf(Activity activity) {
        // Searches from the top down, comparing referents by identity, because the activity being
        // stopped is usually near the top.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get() == activity) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only start and stop change the stack; the other lifecycle callbacks are left empty.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * Told when the app's first activity starts and when its last started activity stops.
     */
    public interface AppVisibilityListener {
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }
}
