/*
 * When a snooze action arrives, the notification is cancelled at once and its content is copied
 * into work input. Unique work keyed by the notification id is then enqueued with the snooze
 * delay. SnoozeNotificationWorker reads the same extra names from that input and posts the
 * notification again. Injected fields come from the Hilt base, so super.onReceive must run first.
 */
package ru.pelraro.util.push.notification.snooze;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.Data;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.march.internal.work.WorkRequest;
import ru.pelraro.march.internal.work.WorkScheduler;

/**
 * Handles a notification's snooze action: the notification is removed now and shown again by
 * {@link SnoozeNotificationWorker} once the snooze time has passed. The action's intent carries
 * the notification's id, channel, title and text, and the snooze time in minutes.
 */
@AndroidEntryPoint
public class SnoozeBroadcastReceiver extends Hilt_SnoozeBroadcastReceiver {

    /**
     * These extra names also serve as the work-input keys that SnoozeNotificationWorker reads.
     */
    public static final String EXTRA_NOTIFICATION_ID = "notification_id";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_SNOOZE_MINUTES = "snooze_minutes";

    /**
     * Set by the Hilt base class during super.onReceive; null before that.
     */
    @Inject
    WorkScheduler scheduler;
    @Inject
    MailAppAnalytics analytics;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must come first, because scheduler and analytics are unset until it runs.
        super.onReceive(context, intent);
        // A missing id becomes 0, and 0 is then both cancelled and posted again.
        int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0);
        // A missing value becomes 0, so the work has no delay and the notification reappears as
        // soon as the work runs.
        long minutes = intent.getLongExtra(EXTRA_SNOOZE_MINUTES, 0);
        // Removed before scheduling, so the notification is gone during the snooze.
        NotificationManagerCompat.from(context).cancel(notificationId);
        // Missing channel, title or text extras are copied as null; the worker copes with a
        // missing channel.
        Data notification = new Data.Builder()
                .putInt(EXTRA_NOTIFICATION_ID, notificationId)
                .putString(EXTRA_CHANNEL_ID, intent.getStringExtra(EXTRA_CHANNEL_ID))
                .putString(EXTRA_TITLE, intent.getStringExtra(EXTRA_TITLE))
                .putString(EXTRA_TEXT, intent.getStringExtra(EXTRA_TEXT))
                .build();
        // One scheduled reminder per notification: snoozing it again moves that reminder.
        scheduler.enqueue(new WorkRequest.Builder<>(SnoozeNotificationWorker.class, "snooze_notification_" + notificationId)
                .setInitialDelay(minutes, TimeUnit.MINUTES)
                .setInputData(notification)
                .build());
        // Reports the snooze length in minutes, 0 when the extra was missing.
        analytics.sendNotificationSnoozed(minutes);
    }
}
