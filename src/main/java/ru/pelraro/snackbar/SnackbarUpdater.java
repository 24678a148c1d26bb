/*
 * Contract for showing snackbars from SnackbarParams, with defaults that SnackbarUpdaterImpl
 * overrides.
 */
package ru.pelraro.snackbar;

import androidx.annotation.NonNull;

/**
 * A screen that shows snackbars.
 */
public interface SnackbarUpdater {

    /**
     * @return whether the snackbar is shown
     */
    boolean showSnackbar(@NonNull SnackbarParams params);

    /**
     * Shows the new snackbar in place of the current one; by default it is shown as any other.
     */
    default void replaceSnackbar(@NonNull SnackbarParams currentParams, @NonNull SnackbarParams newParams) {
        // The default ignores currentParams and dismisses nothing.
        showSnackbar(newParams);
    }

    /**
     * The user tapped the action of the snackbar: its action runs.
     */
    default void onSnackbarAction(@NonNull SnackbarParams params) {
        if (params.getActionListener() != null) {
            // The listener gets null as its view, so it must not rely on that argument.
            params.getActionListener().onClick(null);
        }
    }

}
