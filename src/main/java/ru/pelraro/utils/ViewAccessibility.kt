/*
 * Installs a delegate that first fills in the view's default node info and then lets infoProvider
 * add to or replace it.
 */
package ru.pelraro.utils

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * Lets the caller fill in what accessibility services are told about the view.
 */
fun View.setupAccessibility(infoProvider: (View, AccessibilityNodeInfo?) -> Unit) {
    // Replaces any accessibility delegate the view already had.
    accessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            // super runs first, so the provider's values override the defaults.
            super.onInitializeAccessibilityNodeInfo(host, info)
            infoProvider(host, info)
        }
    }
}
