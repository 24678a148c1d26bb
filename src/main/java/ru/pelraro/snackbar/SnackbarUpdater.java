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
}
