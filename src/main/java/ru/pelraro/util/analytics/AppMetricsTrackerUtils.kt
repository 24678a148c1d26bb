/*
 * Turns user-facing events into UiEventMetric records for the tracker. Each record holds the event
 * name, a duration in milliseconds and the number of the data manager's mailbox profiles. Two
 * entry points measure the duration from process start through sinceProcessStart, while trackEvent
 * takes a duration the caller measured. Each entry point first skips the record when its activity
 * or content is missing.
 */
package ru.pelraro.util.analytics

import android.app.Activity
import android.os.Build
import android.os.Process
import android.os.SystemClock
import ru.pelraro.appmetricstracker.api.AppMetric
import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.DataManager

/**
 * Records the timing of the app's user-facing events (a screen or a mail shown) as metrics of the
 * current session.
 */
object AppMetricsTrackerUtils {

    /**
     * The event came right after the app started: its time is counted from the process start.
     */
    @JvmStatic
    fun trackOpenFromStart(event: String, tracker: AppMetricsTracker, dataManager: DataManager, activity: Activity?) {
        if (activity == null || activity.isFinishing) {
            return
        }
        tracker.trackMetric(UiEventMetric(event, sinceProcessStart(), dataManager.getMailboxProfiles().size))
    }

    /**
     * A mail opened from a push was loaded; its time is counted from the process start.
     */
    @JvmStatic
    fun trackMailLoading(event: String, content: MailMessageContent?, tracker: AppMetricsTracker,
                         dataManager: DataManager, activity: Activity?) {
        // Unlike trackOpenFromStart, a finishing activity is still recorded here.
        if (content == null || activity == null) {
            return
        }
        tracker.trackMetric(UiEventMetric(event, sinceProcessStart(), dataManager.getMailboxProfiles().size))
    }

    /**
     * A mail was shown after the given time.
     */
    @JvmStatic
    fun trackEvent(event: String, content: MailMessageContent?, tracker: AppMetricsTracker,
                   dataManager: DataManager, activity: Activity?, elapsedMs: Long) {
        if (content == null || activity == null) {
            return
        }
        tracker.trackMetric(UiEventMetric(event, elapsedMs, dataManager.getMailboxProfiles().size))
    }

    private fun sinceProcessStart(): Long =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The process start time is available from API 24 on; e.g. a process started 10000 ms
            // after boot and read at 12500 ms gives 2500.
            SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()
        } else {
            // Older systems report no process start, so the value is the time since boot, which is
            // larger than the age of the process.
            SystemClock.elapsedRealtime()
        }

    /**
     * An event, its time in milliseconds and the number of accounts signed in when it came.
     */
    data class UiEventMetric(val event: String, val elapsedMs: Long, val accounts: Int) : AppMetric
}
