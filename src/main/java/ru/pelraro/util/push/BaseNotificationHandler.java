/*
 * Cancels the app's notifications by account: each one is addressed by the account login as its
 * tag plus an id. The error notification's fixed id lets it be cancelled alone, or be kept when
 * the rest of the account's notifications are removed.
 */
package ru.pelraro.util.push;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import androidx.annotation.NonNull;

/**
 * Removes the app's notifications from the system's notification manager. An account's
 * notifications carry its login as their tag; its error notification has the id
 * {@link #ERROR_NOTIFICATION_ID} among them.
 */
public class BaseNotificationHandler {
    public static final int ERROR_NOTIFICATION_ID = 1;

    private final NotificationManager notificationManager;

    public BaseNotificationHandler(@NonNull Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void cancelErrorNotification(@NonNull String login) {
        notificationManager.cancel(login, ERROR_NOTIFICATION_ID);
    }

    /**
     * Removes the account's notifications shown now, all but its error notification.
     */
    public void cancelAccountNotifications(@NonNull String login) {
        // getActiveNotifications lists only this app's shown notifications. One without a tag
        // never matches, since login.equals(null) is false. Example: login "u" showing ids 1, 5
        // and 7 cancels 5 and 7 and keeps 1.
        for (StatusBarNotification notification : notificationManager.getActiveNotifications()) {
            if (login.equals(notification.getTag()) && notification.getId() != ERROR_NOTIFICATION_ID) {
                notificationManager.cancel(login, notification.getId());
            }
        }
    }
}
