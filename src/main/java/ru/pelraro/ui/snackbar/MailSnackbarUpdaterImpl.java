/*
 * Snackbar updater of the mail screens: both constructors pass straight to SnackbarUpdaterImpl and
 * differ only in the anchor id they give it.
 */
package ru.pelraro.ui.snackbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import ru.pelraro.snackbar.SnackbarUpdaterImpl;

/**
 * The snackbars of the mail screens, shown in the screen's container, above its anchor view when
 * it has one.
 */
public class MailSnackbarUpdaterImpl extends SnackbarUpdaterImpl {

    public MailSnackbarUpdaterImpl(@NonNull ViewGroup container, @NonNull LayoutInflater inflater, @NonNull Context context) {
        // NO_ANCHOR is the superclass value for a snackbar with no anchor view.
        super(container, inflater, context, NO_ANCHOR);
    }

    /**
     * The anchor id is passed on unchanged; the superclass decides how it is used.
     */
    public MailSnackbarUpdaterImpl(@NonNull ViewGroup container, @NonNull LayoutInflater inflater, @NonNull Context context,
                                   @IdRes int anchorViewId) {
        super(container, inflater, context, anchorViewId);
    }
}
