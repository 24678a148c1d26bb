/*
 * Implements NotificationHandler by handing each clear request to a BaseNotificationHandler, which
 * cancels notifications by login.
 */
package ru.pelraro.util.push;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The app's notification handler: it clears the notifications through the base handler.
 */
public class NotificationHandlerImpl implements NotificationHandler {
    private final Context context;
    private final BaseNotificationHandler baseHandler;

    public NotificationHandlerImpl(@NonNull Context context, @NonNull BaseNotificationHandler baseHandler) {
        // Keeps the application context when there is one, so the handler does not keep an
        // Activity alive; otherwise it keeps the context it was given.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.baseHandler = baseHandler;
    }

    @Override
    public void clearErrorNotification(@NonNull String login) {
        baseHandler.cancelErrorNotification(login);
    }

    @Override
    public void clearNotification(@NonNull ClearNotificationParams params) {
        // Cancels every shown notification of the params' login except its error notification.
        baseHandler.cancelAccountNotifications(params.getLogin());
    }
}
