/*
 * One-method interface taking the message text and a showLonger flag.
 */
package ru.pelraro.portal.features;

import androidx.annotation.NonNull;

/**
 * A screen part that shows short messages in a snackbar.
 */
public interface SnackbarHost {

    void showSnackbarMessage(@NonNull String text, boolean showLonger);
}
