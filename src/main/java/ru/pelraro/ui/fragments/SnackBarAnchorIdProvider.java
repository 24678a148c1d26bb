package ru.pelraro.ui.fragments;

/**
 * A screen whose snackbars stand above one of its views.
 */
public interface SnackBarAnchorIdProvider {

    /**
     * The id of the view the snackbars stand above, -1 for none.
     */
    int getSnackbarAnchorId();
}
