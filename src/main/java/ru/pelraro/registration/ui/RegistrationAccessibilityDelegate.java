/*
 * Replaces a view's accessibility delegate so screen readers describe the view as a button. The
 * base node info is filled first, and then only its class name is changed to Button.
 */
package ru.pelraro.registration.ui;

import android.view.View;
import android.widget.Button;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Accessibility of the registration and bind screens' custom views.
 */
public class RegistrationAccessibilityDelegate {

    /**
     * A bind button made of a layout is announced as a button.
     */
    public void setupBindButton(View button) {
        ViewCompat.setAccessibilityDelegate(button, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                // Calling super first keeps the view's text, state and actions in the node.
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(Button.class.getName());
            }
        });
    }
}
