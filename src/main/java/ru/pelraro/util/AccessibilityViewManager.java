/*
 * Hides and shows views for accessibility through their importance flag. One activity at a time is
 * held weakly through attach and detach. setAccessibilityEnabled flags either the siblings along
 * the path from a sheet's view up to the content view, or the whole content view when the sheet is
 * not inside it. onFragmentPaused and onFragmentResumed flag a single fragment's view the same
 * way.
 */
package ru.pelraro.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Hides from accessibility services the views that a sheet or drawer covers, and shows them again
 * when it goes. Works on the activity attached while accessibility is on.
 */
public class AccessibilityViewManager {
    /**
     * Held weakly so the manager does not keep a finished activity alive; get gives null once the
     * activity is gone or detached.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void detach(Activity activity) {
        // Clears only when the same activity is still held, so a late detach of an old screen does
        // not drop a newer one already attached.
        if (this.activity.get() == activity) {
            this.activity.clear();
        }
    }

    /**
     * With enabled false, every view of the attached activity's screen except the sheet's own is
     * hidden from accessibility; with true they are shown again.
     */
    public void setAccessibilityEnabled(boolean enabled, Fragment sheet) {
        Activity current = activity.get();
        if (current == null) {
            return;
        }
        View content = current.findViewById(android.R.id.content);
        int importance = enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS;
        View sheetView = sheet.getView();
        if (content == null || sheetView == null || !isDescendant(sheetView, content)) {
            // The sheet is in a window of its own: the whole screen behind it is covered.
            if (content != null) {
                content.setImportantForAccessibility(importance);
            }
            return;
        }
        // Each level flags the siblings of the path but never the path itself, so the sheet and
        // its ancestors stay reachable: when content holds a list and a container with a header
        // and the sheet, the list and the header are flagged.
        for (View child = sheetView; child != content; child = (View) child.getParent()) {
            // The cast holds because isDescendant found content among the parents, so every parent
            // up to it is a view group.
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View sibling = parent.getChildAt(i);
                if (sibling != child) {
                    sibling.setImportantForAccessibility(importance);
                }
            }
        }
    }

    /**
     * A paused screen's views are hidden from accessibility until it is resumed.
     */
    public void onFragmentPaused(Fragment fragment) {
        setImportance(fragment.getView(), View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    public void onFragmentResumed(Fragment fragment) {
        setImportance(fragment.getView(), View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }

    private static void setImportance(@Nullable View view, int importance) {
        if (view != null) {
            view.setImportantForAccessibility(importance);
        }
    }

    private static boolean isDescendant(View view, View ancestor) {
        // The walk stops at the first parent that is not a view, the window root, and never counts
        // the view itself.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }
}
