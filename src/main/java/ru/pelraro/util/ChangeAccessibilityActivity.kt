/*
 * Implementing screens must expose the manager as a property that can be read and replaced.
 */
package ru.pelraro.util

/**
 * A screen whose content sheets hide from accessibility while they cover it, through its
 * accessibility view manager.
 */
interface ChangeAccessibilityActivity {
    var accessibilityViewManager: AccessibilityViewManager
}
