/*
 * Switches one view between gone and visible and reports whether anything changed, so callers can
 * skip work when nothing did.
 */
package ru.pelraro.ui.fragments.utils;

import android.view.View;

/**
 * Collapses and expands a view: hides and shows it.
 */
public class ViewHidingHelper {
    private final View view;

    public ViewHidingHelper(View view) {
        this.view = view;
    }

    /**
     * Hides the view; false when it was already hidden.
     */
    public boolean collapse() {
        if (view.getVisibility() == View.GONE) {
            return false;
        }
        view.setVisibility(View.GONE);
        return true;
    }

    /**
     * Shows the view; false when it was already shown.
     */
    public boolean expand() {
        // An INVISIBLE view is not VISIBLE, so expand shows it and returns true; likewise collapse
        // hides an INVISIBLE view and returns true.
        if (view.getVisibility() == View.VISIBLE) {
            return false;
        }
        view.setVisibility(View.VISIBLE);
        return true;
    }
}
