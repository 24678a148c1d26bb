/*
 * Posts a snoozed notification again from the work input that SnoozeBroadcastReceiver wrote. It
 * reuses the same id, so the notification takes its old place.
 */
package ru.pelraro.util.push.notification.snooze;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.hilt.work.HiltWorker;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.utils.SafetyDependenciesProvider;

/**
 * Shows a snoozed notification again, with the id, channel, title and text it had. The Hilt worker
 * factory creates it.
 */
@HiltWorker
public class SnoozeNotificationWorker extends Worker {

    @AssistedInject
    public SnoozeNotificationWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters parameters,
                                    Provider<MailAppAnalytics> analytics, SafetyDependenciesProvider safetyDependencies) {
        super(context, parameters);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data input = getInputData();
        // May be null when the action's intent carried no channel; the next line then passes a
        // non-null fallback to the builder.
        String channelId = input.getString(SnoozeBroadcastReceiver.EXTRA_CHANNEL_ID);
        // Title and text may be null. The small icon is a platform reminder icon, and auto-cancel
        // removes the notification when it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId != null ? channelId : "")
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(input.getString(SnoozeBroadcastReceiver.EXTRA_TITLE))
                .setContentText(input.getString(SnoozeBroadcastReceiver.EXTRA_TEXT))
                .setAutoCancel(true);
        // Posting under the old id replaces any notification with that id still showing; a missing
        // id becomes 0.
        NotificationManagerCompat.from(getApplicationContext())
                .notify(input.getInt(SnoozeBroadcastReceiver.EXTRA_NOTIFICATION_ID, 0), builder.build());
        // Always success, so a snooze that was posted is never retried.
        return Result.success();
    }
}
