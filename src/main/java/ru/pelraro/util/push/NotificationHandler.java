/*
 * Declares how the app clears notifications: an account's error notification, or those named by
 * ClearNotificationParams. The implementation is located through the Locator of a context.
 */
package ru.pelraro.util.push;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;

import ru.pelraro.utils.Locator;

/**
 * Shows and clears the app's notifications; found through the {@link Locator}.
 */
public interface NotificationHandler {

    static NotificationHandler from(@NonNull Context context) {
        return Locator.from(context).locate(NotificationHandler.class);
    }

    /**
     * Clears the error notification of the account.
     */
    void clearErrorNotification(@NonNull String login);

    /**
     * Clears the notifications the params name.
     */
    void clearNotification(@NonNull ClearNotificationParams params);

    /**
     * Closes the notification of the account's mail, the one a smart reply was sent from.
     */
    default void closeNotificationWithSmartReply(@NonNull String login, @NonNull String messageId) {
        // Wraps the one message id in a singleton list, so the params name just that mail of the
        // account.
        clearNotification(new ClearNotificationParams.Builder(login).setMessageIds(Collections.singletonList(messageId)).build());
    }
}
