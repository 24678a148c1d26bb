/*
 * Its three methods are independent and keep no state; attach takes lambdas, so the sheet's state
 * is read when each event comes and expanding goes through the caller, with no reference to the
 * sheet itself.
 */
package ru.pelraro.ui.fragments.mailbox

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.pelraro.utils.AccessibilityUtils

/**
 * Accessibility of the folders drawer for screen reader users: the folder list expands the sheet
 * when it gets the accessibility focus, and the handle is a labelled close button that gets the
 * focus when the drawer opens (not again after a recreation).
 */
class FoldersDrawerAccessibilityDelegate {

    /**
     * Replaces whatever accessibility delegate the list had before.
     */
    fun attach(adapter: RecyclerView.Adapter<*>, currentState: () -> Int?, list: RecyclerView, expand: () -> Unit) {
        list.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
                // Expands only for a focus event, only while the sheet is not expanded, and only
                // if the list has folders; a null from currentState also counts as not expanded.
                if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
                    && currentState() != BottomSheetBehavior.STATE_EXPANDED && adapter.itemCount > 0) {
                    expand()
                }
                // The event still goes on as usual; expanding the sheet does not swallow it.
                return super.onRequestSendAccessibilityEvent(host, child, event)
            }
        }
    }

    fun setupHandleView(view: View, label: String) {
        view.contentDescription = label
        AccessibilityUtils.setAccessibilityClassName(view, Button::class.java)
    }

    fun restoreState(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }
}
