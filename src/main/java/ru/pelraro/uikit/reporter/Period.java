/*
 * Supplies one display time in the two forms that the two ways of showing take.
 */
package ru.pelraro.uikit.reporter;

import android.content.Context;

/**
 * How long a reported message stays on screen, as a snackbar and as a toast.
 */
public interface Period {

    /**
     * Unlike the toast duration, the snackbar duration is worked out with a context.
     */
    int getSnackbarDuration(Context context);

    /**
     * {@link android.widget.Toast#LENGTH_SHORT} or {@link android.widget.Toast#LENGTH_LONG}.
     */
    int getToastDuration();
}
