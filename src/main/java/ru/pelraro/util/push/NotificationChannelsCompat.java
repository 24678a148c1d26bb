package ru.pelraro.util.push;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.Collection;

/**
 * Gives the {@link NotificationChannels} of the device: on Android 8 and later they are the
 * system's notification channels; before that the system has no channels and there is nothing to
 * do.
 */
public final class NotificationChannelsCompat {

    /**
     * The group of the accounts' new mail channels.
     */
    private static final String NEW_MESSAGE_GROUP_ID = "new_message_channel_group_id";
    private static final String NEW_MESSAGE_CHANNEL_PREFIX = "new_message_channel_";

    private NotificationChannelsCompat() {
    }

    public static NotificationChannels from(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new SystemChannels(context);
        }
        return new NoChannels();
    }

    /**
     * The id of the account's new mail channel.
     */
    private static String getNewMessageChannelId(@NonNull String login) {
        return NEW_MESSAGE_CHANNEL_PREFIX + login;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private static final class SystemChannels implements NotificationChannels {
        private final Context context;
        private final NotificationManager manager;

        SystemChannels(Context context) {
            this.context = context;
            this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        @Override
        public void initUserChannels(@NonNull Collection<String> logins) {
            for (String login : logins) {
                initNewMessageUserChannel(login);
            }
        }

        @Override
        public void initNewMessageUserChannel(@NonNull String login) {
            // A channel can only join a group that exists.
            manager.createNotificationChannelGroup(new NotificationChannelGroup(NEW_MESSAGE_GROUP_ID,
                    context.getString(com.my.mail.R.string.notification_group_new_message)));
            NotificationChannel channel = new NotificationChannel(getNewMessageChannelId(login), login,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setGroup(NEW_MESSAGE_GROUP_ID);
            manager.createNotificationChannel(channel);
        }

        @Override
        public void deleteNewMessageUserChannel(@NonNull String login) {
            manager.deleteNotificationChannel(getNewMessageChannelId(login));
        }
    }

    private static final class NoChannels implements NotificationChannels {
        @Override
        public void initUserChannels(@NonNull Collection<String> logins) {
        }

        @Override
        public void initNewMessageUserChannel(@NonNull String login) {
        }

        @Override
        public void deleteNewMessageUserChannel(@NonNull String login) {
        }
    }
}
