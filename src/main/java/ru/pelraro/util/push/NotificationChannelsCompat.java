/*
 * Picks one of two NotificationChannels by the device's API level: SystemChannels creates and
 * deletes real channels and groups through the NotificationManager, and NoChannels ignores every
 * call. Channel ids are fixed strings, except each account's new mail channel, whose id is a
 * prefix plus the login, so the same login always maps to the same channel. An account's channel
 * is put into the new mail group, which is created first.
 */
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
    /**
     * Joined with a login by getNewMessageChannelId; e.g. login "u" gives the channel id
     * "new_message_channel_u".
     */
    private static final String NEW_MESSAGE_CHANNEL_PREFIX = "new_message_channel_";
    private static final String CALENDAR_GROUP_ID = "calendar_channel_group_id";
    private static final String SENDING_CHANNEL_ID = "sending_channel_id";
    private static final String INFO_CHANNEL_ID = "info_channel_id";
    private static final String CALLER_INFO_CHANNEL_ID = "caller_info_channel_id";
    private static final String MARUSIA_CHANNEL_ID = "marusia_channel_id";
    private static final String VIDEOCALL_RINGING_CHANNEL_ID = "videocall_ringing_channel_id";

    private NotificationChannelsCompat() {
    }

    public static NotificationChannels from(@NonNull Context context) {
        // SystemChannels is only created on API 26 and later, as its RequiresApi mark needs; older
        // devices get NoChannels, which does nothing.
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
        /**
         * The system service is fetched once at construction and used for every channel and group
         * call.
         */
        private final NotificationManager manager;

        SystemChannels(Context context) {
            this.context = context;
            this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        @Override
        public void initUserChannels(@NonNull Collection<String> logins) {
            // An empty collection creates nothing. Each login also creates the new mail group
            // again, through initNewMessageUserChannel.
            for (String login : logins) {
                initNewMessageUserChannel(login);
            }
        }

        @Override
        public void initNewMessageUserChannel(@NonNull String login) {
            // A channel can only join a group that exists.
            initNewMessageGroup();
            // The login serves both in the id and as the channel name the user sees in the system
            // settings. Default importance lets the channel make sound without the notification
            // peeking onto the screen.
            NotificationChannel channel = new NotificationChannel(getNewMessageChannelId(login), login,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setGroup(NEW_MESSAGE_GROUP_ID);
            // Creating a channel whose id exists does not make a second one, so this can be called
            // again for an account.
            manager.createNotificationChannel(channel);
        }

        @Override
        public void deleteNewMessageUserChannel(@NonNull String login) {
            // Removes only the account's new mail channel; its group and the other channels stay.
            manager.deleteNotificationChannel(getNewMessageChannelId(login));
        }

        @Override
        public void initNewMessageGroup() {
            // The group's name is a string resource looked up through the context on each call.
            manager.createNotificationChannelGroup(new NotificationChannelGroup(NEW_MESSAGE_GROUP_ID,
                    context.getString(com.my.mail.R.string.notification_group_new_message)));
        }

        @Override
        public void initCalendarGroup() {
            manager.createNotificationChannelGroup(new NotificationChannelGroup(CALENDAR_GROUP_ID,
                    context.getString(com.my.mail.R.string.notification_group_calendar)));
        }

        @Override
        public void initSendingChannel() {
            // Low importance: the channel's notifications make no sound.
            createChannel(SENDING_CHANNEL_ID, com.my.mail.R.string.notification_channel_sending, NotificationManager.IMPORTANCE_LOW);
        }

        @Override
        public void initInfoChannel() {
            createChannel(INFO_CHANNEL_ID, com.my.mail.R.string.notification_channel_info, NotificationManager.IMPORTANCE_DEFAULT);
        }

        @Override
        public void initCallerInfoChannel() {
            // High importance, as on the ringing channel below, lets these notifications make
            // sound and show as heads-up notifications.
            createChannel(CALLER_INFO_CHANNEL_ID, com.my.mail.R.string.notification_channel_caller_info, NotificationManager.IMPORTANCE_HIGH);
        }

        @Override
        public void initMarusiaChannel() {
            createChannel(MARUSIA_CHANNEL_ID, com.my.mail.R.string.notification_channel_marusia, NotificationManager.IMPORTANCE_DEFAULT);
        }

        @Override
        public void initVideocallRingingChannel() {
            createChannel(VIDEOCALL_RINGING_CHANNEL_ID, com.my.mail.R.string.notification_channel_videocall_ringing, NotificationManager.IMPORTANCE_HIGH);
        }

        /**
         * Creates a channel in no group, whose visible name is the string resource nameRes.
         */
        private void createChannel(String id, int nameRes, int importance) {
            manager.createNotificationChannel(new NotificationChannel(id, context.getString(nameRes), importance));
        }
    }

    /**
     * Used below API 26, where the system has no channels, so every method is empty.
     */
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

        @Override
        public void initNewMessageGroup() {
        }

        @Override
        public void initCalendarGroup() {
        }

        @Override
        public void initSendingChannel() {
        }

        @Override
        public void initInfoChannel() {
        }

        @Override
        public void initCallerInfoChannel() {
        }

        @Override
        public void initMarusiaChannel() {
        }

        @Override
        public void initVideocallRingingChannel() {
        }
    }
}
