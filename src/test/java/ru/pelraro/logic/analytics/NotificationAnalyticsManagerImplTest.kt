/*
 * Drives NotificationAnalyticsManagerImpl.refresh by hand and reads the analytics events it logs
 * under the MailAppAnalytics tag. Every refresh clears the log first, so each assertion sees only
 * what that refresh reported. The tests change one input at a time: the system notification
 * switch, stored push filters, and a portal app's notification settings. They show that unchanged
 * state is not reported again and that a change yields one new event carrying the full state. The
 * manager is shared within each test, so what it remembers from one refresh decides what the next
 * one sends.
 */
package ru.pelraro.logic.analytics

import android.app.NotificationManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.pelraro.MailApplication
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.logic.pushfilters.PushFilter
import ru.pelraro.logic.pushfilters.PushFilterEntity
import ru.pelraro.mailbox.cmd.ExecutorSelectors
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.notifications.tags.Tag
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.testing.DataCoreServices

@RunWith(RobolectricTestRunner::class)
class NotificationAnalyticsManagerImplTest {

    private val app = RuntimeEnvironment.getApplication() as MailApplication
    private val manager = NotificationAnalyticsManagerImpl(app)

    @Before
    fun setUp() {
        DataCoreServices.register(app)
        ShadowLog.clear()
    }

    /**
     * Clearing before the refresh keeps earlier events out; the prefix filter drops other
     * analytics events the app logs under the same tag.
     */
    private fun refresh(): List<String> {
        ShadowLog.clear()
        manager.refresh(ExecutorSelectors.defaultSelector())
        return ShadowLog.getLogsForTag("MailAppAnalytics").map { it.msg }.filter { it.startsWith("Notifications") }
    }

    /**
     * Portal app events are dropped so the settings assertions do not depend on which portal apps
     * are registered.
     */
    private fun settingsEvents() = refresh().filterNot { it.startsWith("Notifications_Portal_App_State") }

    /**
     * system_enabled and system_allowed both follow the one switch the test flips; every other
     * field holds the value the default set-up gives it.
     */
    private fun state(systemEnabled: Boolean, folderFilter: Boolean) =
        "Notifications_Settings_State {in_settings=true, system_enabled=$systemEnabled, system_allowed=$systemEnabled, " +
            "first_launch=true, media_volume_on=false, sound=post-o, new_message_visible=false, sender_filter=false, " +
            "folder_filter=$folderFilter, social_filter=false, new_letters_filter=false, app_push=true}"

    @Test
    fun theSettingsAreReportedOnlyWhenTheyChange() {
        // The first refresh always reports, since nothing has been reported before; the second,
        // with nothing changed, reports nothing.
        assertEquals(listOf(state(systemEnabled = true, folderFilter = false)), settingsEvents())
        assertEquals(emptyList<String>(), settingsEvents())

        // Turning the system switch off adds a separate System_Disabled event ahead of the updated
        // state event.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        assertEquals(
            listOf("Notifications_System_Disabled {first_launch=true}", state(systemEnabled = false, folderFilter = false)),
            settingsEvents()
        )

        val filters = SqliteHelper.from(app).getDao(PushFilterEntity::class.java)
        // Two folder filters are stored, one with true and one with false as its second argument;
        // afterwards folder_filter reads true.
        filters.create(PushFilterEntity(PushFilter.Type.FOLDER, true, true))
        filters.create(PushFilterEntity(PushFilter.Type.FOLDER, false, true))
        // Only the state event appears, because the system switch has not changed since the
        // previous refresh.
        assertEquals(listOf(state(systemEnabled = false, folderFilter = true)), settingsEvents())
    }

    @Test
    fun eachPortalAppsNotificationStateIsReportedWhenItChanges() {
        PortalKit.getInstance().registerApp("calendar", "Calendar")
        val settings = Portal.Notifications.getSettings()
        settings.setSettings("calendar", false, true, setOf(Tag("reminders")))

        // last() is used because this first refresh also reports the settings state ahead of the
        // portal app's event.
        assertEquals(
            "Notifications_Portal_App_State {app_id=calendar, availability=disabled_locally, tags=reminders}",
            refresh().last()
        )
        // The same portal settings on a second refresh send nothing.
        assertEquals(emptyList<String>(), refresh())

        // Changing the availability flag and adding a tag reports the app again, with its tags
        // joined by commas and no spaces.
        settings.setSettings("calendar", true, true, setOf(Tag("reminders"), Tag("invites")))
        assertEquals(
            listOf("Notifications_Portal_App_State {app_id=calendar, availability=enabled, tags=reminders,invites}"),
            refresh()
        )
    }
}
