/*
 * Checks that the app reports notification settings each time it comes to the foreground, but only
 * when they differ from what was last reported. Activities are started and stopped to move the app
 * between foreground and background. awaitMain waits on the main thread until the expected events
 * have been logged.
 */
package ru.pelraro.logic.analytics

import android.app.Activity
import android.app.NotificationManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.pelraro.MailApplication
import ru.pelraro.testing.DataCoreServices
import ru.pelraro.testing.awaitMain

@RunWith(RobolectricTestRunner::class)
class NotificationAnalyticsSenderTest {
    private val app = RuntimeEnvironment.getApplication() as MailApplication

    /**
     * Only the event name before " {" is kept, and only names starting "Notifications_S", which
     * covers the settings state and system disabled events.
     */
    private fun events() = ShadowLog.getLogsForTag("MailAppAnalytics").map { it.msg.substringBefore(" {") }.filter { it.startsWith("Notifications") }
        .filter { it.startsWith("Notifications_S") }

    @Test
    fun eachTimeTheAppComesToTheForegroundTheNotificationSettingsAreReportedIfTheyChanged() {
        DataCoreServices.register(app)

        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        awaitMain { events().isNotEmpty() }
        // This second foreground, with nothing changed, must add no event; otherwise the final
        // list would hold a fourth entry.
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // The switch is turned off while the app is in the background, so the next foreground
        // reports System_Disabled and then a new state.
        Robolectric.buildActivity(Activity::class.java).setup()
        awaitMain { events().size >= 3 }

        assertEquals(listOf("Notifications_Settings_State", "Notifications_System_Disabled", "Notifications_Settings_State"), events())
    }
}
