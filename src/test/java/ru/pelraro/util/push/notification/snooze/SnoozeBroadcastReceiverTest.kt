/*
 * Checks the snooze flow from tap to reshow. SnoozeBroadcastReceiver gets an intent carrying a
 * notification id, channel, title, text and minutes. It removes the posted notification, enqueues
 * unique work named from the id with the minutes as its initial delay, and logs one analytics
 * event. The test then builds SnoozeNotificationWorker through the app's worker factory with the
 * stored input and runs it, expecting the same notification back. Set-up starts WorkManager,
 * creates the channel and clears the log before every test.
 */
package ru.pelraro.util.push.notification.snooze

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.march.internal.work.WorkScheduler
import ru.pelraro.testing.startWorkManager
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class SnoozeBroadcastReceiverTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(NotificationManager::class.java)!!

    @Before
    fun setUp() {
        startWorkManager(app)
        notifications.createNotificationChannel(NotificationChannel("todo", "To-do", NotificationManager.IMPORTANCE_DEFAULT))
        // ShadowLog keeps messages between calls, so clearing it here lets the analytics check at
        // the end see only this test's events.
        ShadowLog.clear()
    }

    @Test
    fun aSnoozedNotificationIsRemovedAndShownAgainAfterTheSnoozeTime() {
        // Notification 7 is posted first so the receiver has something to remove; no notifications
        // are expected right after onReceive.
        notifications.notify(7, NotificationCompat.Builder(app, "todo")
            .setSmallIcon(android.R.drawable.ic_popup_reminder).setContentTitle("Call the bank").build())
        // Hilt's injection needs the app's component; the receiver's members are injected here
        // through its members injector instead.
        val receiver = object : SnoozeBroadcastReceiver() {
            override fun inject(context: Context) {}
        }
        SnoozeBroadcastReceiver_MembersInjector.create(
            Provider { WorkScheduler(app) }, Provider { MailAppDependencies.analytics(app) }
        ).injectMembers(receiver)

        // The 15 is passed as a Long and reappears twice below: as the work's initial delay and
        // inside the analytics message.
        receiver.onReceive(app, Intent()
            .putExtra(SnoozeBroadcastReceiver.EXTRA_NOTIFICATION_ID, 7)
            .putExtra(SnoozeBroadcastReceiver.EXTRA_CHANNEL_ID, "todo")
            .putExtra(SnoozeBroadcastReceiver.EXTRA_TITLE, "Call the bank")
            .putExtra(SnoozeBroadcastReceiver.EXTRA_TEXT, "at 10:00")
            .putExtra(SnoozeBroadcastReceiver.EXTRA_SNOOZE_MINUTES, 15L))

        // The notification is gone at once; it only returns when the worker runs.
        assertEquals(0, shadowOf(notifications).allNotifications.size)
        // The unique work name is derived from the notification id, so id 7 gives
        // snooze_notification_7; single() also asserts only one such work exists.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("snooze_notification_7").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // Room refuses queries on the main thread unless allowed, so the DAO is called on a
        // separate executor and its result awaited with get().
        val spec = Executors.newSingleThreadExecutor().submit<androidx.work.impl.model.WorkSpec> {
            WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(work.id.toString())
        }.get()
        // 15 minutes is 900000 ms, the snooze length taken from the intent.
        assertEquals(TimeUnit.MINUTES.toMillis(15), spec.initialDelay)
        // Only messages starting with Notification are kept, so other analytics events cannot
        // break the check.
        assertEquals(listOf("Notification_Snoozed {minutes=15}"), ShadowLog.getLogsForTag("MailAppAnalytics").map { it.msg }.filter { it.startsWith("Notification") })

        // The parameters carry the stored input data, so the worker reads what the receiver
        // scheduled; the other arguments are empty, zero or null.
        val parameters = WorkerParameters(UUID.randomUUID(), spec.input, emptyList(), WorkerParameters.RuntimeExtras(),
            0, 0, Executors.newSingleThreadExecutor(), null, null, null, null)
        // made as WorkManager makes it: through the app's worker factory (the component's HiltWorkerFactory)
        val worker = (app as androidx.work.Configuration.Provider).workManagerConfiguration.workerFactory
            .createWorkerWithDefaultFallback(app, SnoozeNotificationWorker::class.java.name, parameters) as SnoozeNotificationWorker
        // doWork runs directly on the test thread, without waiting out the delay.
        worker.doWork()

        // Id 7 is reused, so the reshown notification takes the place of the removed one.
        val shown = shadowOf(notifications).getNotification(7)
        assertEquals("Call the bank", shadowOf(shown).contentTitle)
        assertEquals("at 10:00", shadowOf(shown).contentText)
        assertEquals("todo", shown.channelId)
    }
}
