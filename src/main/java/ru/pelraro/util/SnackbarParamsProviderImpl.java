/*
 * Builds snackbar parameters whose message text and success icon are read from resources through
 * the stored application context.
 */
package ru.pelraro.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.my.mail.R;

import ru.pelraro.snackbar.SnackbarParams;

/**
 * Makes the snackbars the app shows after flows that end on another screen.
 */
public class SnackbarParamsProviderImpl {
    private final Context context;

    public SnackbarParamsProviderImpl(@NonNull Context context) {
        // Keeps the application context, so the provider does not hold on to an activity passed
        // in.
        this.context = context.getApplicationContext();
    }

    /**
     * The password of a child account was set.
     */
    @NonNull
    public SnackbarParams getChildboxPasswordSetParams() {
        return new SnackbarParams()
                .setMessage(context.getString(R.string.childbox_password_set))
                .setIconRes(R.drawable.ic_success_snackbar);
    }
}
