/*
 * Exposes the SnackbarUpdater an object uses to show snackbars.
 */
package ru.pelraro.ui;

import ru.pelraro.snackbar.SnackbarUpdater;

public interface SnackBarUpdaterHolder {
    SnackbarUpdater getSnackbarUpdater();
}
