/*
 * Lets a screen hand out its delegate, or null when it cannot show failures.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

/**
 * A screen that can show access failures.
 */
public interface AccessibilityErrorDelegateProvider {

    @Nullable
    AccessibilityErrorDelegate getAccessibilityErrorDelegate();
}
