/*
 * Declares a fluent builder for one message: each setter returns T, the concrete builder, so calls
 * chain without casts, and show ends the chain.
 */
package ru.pelraro.uikit.reporter;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;

/**
 * Builds one message report: its text, how long it stays and where it is shown. {@link #show()}
 * shows it as a snackbar when one can be shown, else as a toast.
 */
public interface ErrorBuilder<T extends ErrorBuilder<T>> {

    void show();

    /**
     * Shows a toast even when a snackbar could be shown.
     */
    T force();

    /**
     * Shows no toast when no snackbar could be shown.
     */
    T suppress();

    /**
     * The text comes from a string resource format filled in with the given arguments.
     */
    T setFormattedMessage(@StringRes int messageFormat, @NonNull Object... formatArgs);

    T setPeriod(Period period);

    /**
     * The updater tried first for the snackbar, before the top activity.
     *
     * @see SnackbarUpdater#showSnackbar(SnackbarParams)
     */
    T setUpdater(SnackbarUpdater updater);

    T setMessage(String message);

    T setMessageRes(@StringRes int message);

    T setLongPeriod();
}
