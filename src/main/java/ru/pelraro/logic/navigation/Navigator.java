package ru.pelraro.logic.navigation;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import ru.pelraro.mailbox.cmd.ObservableFuture;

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

    /**
     * Resolves a link to the intent that opens it; the intent comes when it is resolved.
     */
    @NonNull
    ObservableFuture<Intent> openUrl(@NonNull String url);
}
