/*
 * Shows a Material snackbar on a fragment's view; from wraps the fragment, and show reads its view
 * afresh on each call.
 */
package ru.pelraro.snackbar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows snackbars over the view of a fragment.
 */
public class SnackbarWrapper {
    private final Fragment fragment;

    private SnackbarWrapper(Fragment fragment) {
        this.fragment = fragment;
    }

    public static SnackbarWrapper from(@NonNull Fragment fragment) {
        return new SnackbarWrapper(fragment);
    }

    /**
     * Shows the snackbar; nothing is shown while the fragment has no view.
     */
    public void show(@NonNull SnackbarParams params) {
        // getView is null before the fragment's view is created and after it is destroyed.
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(view, params.getMessage(), params.getDuration());
        if (params.getActionText() != null) {
            // The listener goes straight to the library, so a tap hands it the action button's
            // view.
            snackbar.setAction(params.getActionText(), params.getActionListener());
        }
        snackbar.show();
    }
}
