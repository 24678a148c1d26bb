/*
 * Base dialog whose subclasses get an AccessibilityViewManager injected into a package-visible
 * field.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.fragment.app.DialogFragment;

import javax.inject.Inject;

import ru.pelraro.util.AccessibilityViewManager;

/**
 * Base of the promote dialogs; the component gives it the shared accessibility view manager.
 */
public abstract class BasePromoteDialog extends DialogFragment {
    /**
     * Null until injection has run.
     */
    @Inject
    AccessibilityViewManager accessibilityViewManager;
}
