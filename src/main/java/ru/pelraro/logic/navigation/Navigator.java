package ru.pelraro.logic.navigation;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * Leads from one place of the app to another; found through the {@code Locator}.
 */
public interface Navigator {

    /**
     * An intent of the app's own for the action named by the string resource, to be started from
     * any context.
     */
    @NonNull
    Intent createInternalIntent(@StringRes int action);
}
