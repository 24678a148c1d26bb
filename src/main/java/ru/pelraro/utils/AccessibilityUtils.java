/*
 * Accessibility helpers for the app's views. One checks whether a screen reader is running, two
 * replace a view's node info (its class name, or for a RecyclerView the shape of a tab row), and
 * one sends an accessibility focus event once a lifecycle owner is resumed.
 */
package ru.pelraro.utils;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

/**
 * Accessibility helpers of the app's views.
 */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    /**
     * Whether an accessibility service (a screen reader) is on.
     */
    public static boolean isAccessibilityEnabled(@NonNull Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Requires touch exploration as well as enabled accessibility, so a service that does not
        // explore by touch counts as off. A missing manager also gives false.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    /**
     * Makes the view announced as a view of the class (a button, a tab).
     */
    public static void setAccessibilityClassName(@NonNull View view, @NonNull final Class<?> className) {
        // Replaces any accessibility delegate the view already has.
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Set after super, so it overrides the class name the view reports for itself.
                info.setClassName(className.getName());
            }
        });
    }

    /**
     * Moves the accessibility focus to the view once the owner is resumed.
     */
    public static void requestAccessibilityFocus(@Nullable final View view, @NonNull LifecycleOwner owner) {
        if (view == null) {
            return;
        }
        // Sending the event now works only when the screen is resumed. Otherwise the event waits
        // for the next onResume.
        if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else {
            owner.getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
                @Override
                public void onResume(@NonNull LifecycleOwner lifecycleOwner) {
                    // The observer removes itself, so the focus event is sent once and not on
                    // every later resume.
                    lifecycleOwner.getLifecycle().removeObserver(this);
                    view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            });
        }
    }

    /**
     * Makes a horizontal list announced as a row of tabs, the selected one at the given position.
     */
    public static class RecyclerAsTabViewDelegate extends RecyclerViewAccessibilityDelegate {
        /**
         * Zero-based index of the selected tab, used only to build the spoken position.
         */
        private final int selectedPosition;

        public RecyclerAsTabViewDelegate(@NonNull RecyclerView recyclerView, int selectedPosition) {
            super(recyclerView);
            this.selectedPosition = selectedPosition;
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            // host is the RecyclerView this delegate was created for. A missing adapter counts as
            // zero items.
            RecyclerView.Adapter<?> adapter = ((RecyclerView) host).getAdapter();
            int count = adapter == null ? 0 : adapter.getItemCount();
            // One row with count columns, not hierarchical, single selection, so the list is
            // described as a row of tabs.
            info.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(1, count, false,
                    AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_SINGLE));
            info.setClassName("android.widget.TabWidget");
            // Spoken as a one-based position: selectedPosition 2 with 5 items gives "3/5". An
            // empty list gives no state description.
            info.setStateDescription(count > 0 ? (selectedPosition + 1) + "/" + count : null);
        }
    }
}
