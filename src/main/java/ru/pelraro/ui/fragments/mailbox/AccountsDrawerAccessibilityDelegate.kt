/*
 * Three independent helpers a drawer calls on its views: setup for the list, setLabel for the
 * handle and handleAccessibility once the view exists.
 */
package ru.pelraro.ui.fragments.mailbox

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.ListView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.pelraro.ui.fragments.adapter.OptionsAdapter
import ru.pelraro.utils.AccessibilityUtils

/**
 * Accessibility of the accounts drawer for screen reader users: the list expands the sheet when
 * it gets the accessibility focus, and the handle is a labelled close button that gets the focus
 * when the drawer opens (not again after a recreation).
 */
class AccountsDrawerAccessibilityDelegate {

    /**
     * The state and expand lambdas are called when an event arrives, not at setup, so they see the
     * sheet as it is then.
     */
    fun setup(adapter: OptionsAdapter, currentState: () -> Int?, list: ListView, expand: () -> Unit) {
        list.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onRequestSendAccessibilityEvent(host: android.view.ViewGroup, child: View, event: AccessibilityEvent): Boolean {
                // Expands only on accessibility focus with the sheet not expanded and at least one
                // option; a null state counts as not expanded, an empty list never expands.
                if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED
                    && currentState() != BottomSheetBehavior.STATE_EXPANDED && adapter.count > 0) {
                    expand()
                }
                // The event is still sent on; expanding does not swallow it.
                return super.onRequestSendAccessibilityEvent(host, child, event)
            }
        }
    }

    fun setLabel(view: View, label: String) {
        view.contentDescription = label
        AccessibilityUtils.setAccessibilityClassName(view, Button::class.java)
    }

    fun handleAccessibility(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }
}
