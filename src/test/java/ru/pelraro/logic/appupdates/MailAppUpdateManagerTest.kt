/*
 * Exercises MailAppUpdateManager with Play's FakeAppUpdateManager as the store and configured
 * update rules deciding whether an update is offered. Each check builds a new manager on the same
 * store, registers a listener that counts offers, asks for updates and idles the main looper so
 * the store's callbacks run before assertions. Rule choice, the show limit, the date rule, and the
 * report after the package is replaced are each checked through the offer count, the fake store's
 * flow state and the App_Update analytics events. The show count is kept in the default shared
 * preferences, so it carries from one manager to the next.
 */
package ru.pelraro.logic.appupdates

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.pelraro.config.Configuration
import ru.pelraro.MailApplication
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.testing.DataCoreServices

@RunWith(RobolectricTestRunner::class)
class MailAppUpdateManagerTest {

    private val app = RuntimeEnvironment.getApplication() as MailApplication
    private val store = FakeAppUpdateManager(app)
    /**
     * Counts onUpdateAvailable calls across every manager a test creates.
     */
    private var offered = 0

    @Before
    fun setUp() {
        DataCoreServices.register(app)
        ShadowLog.clear()
    }

    /**
     * Replaces the whole configuration, with updates enabled and the given rules in the given
     * order.
     */
    private fun configure(vararg rules: AppUpdateRule) {
        ConfigurationRepository.from(app).configuration = Configuration.Builder()
            .setAppUpdateConfig(Configuration.AppUpdateConfig(true, rules.toList()))
            .build()
    }

    private fun check(): MailAppUpdateManager {
        val manager = MailAppUpdateManager(app, store)
        manager.setFlowListener(object : AppUpdateFlowListener {
            override fun onUpdateAvailable() { offered++ }
            override fun onNewVersionDownloaded(flowType: AppUpdateFlowType) {}
        })
        manager.checkForUpdates()
        // The fake store answers through main looper tasks; without idling, the listener would not
        // yet have been called when a test asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return manager
    }

    /** The update's events (the app, started by its set-ups, reports other things as it comes to the foreground). */
    private fun events() = ShadowLog.getLogsForTag("MailAppAnalytics").map { it.msg }.filter { it.startsWith("App_Update") }

    /**
     * The remaining arguments are fixed: zero for the second-to-last and IMMEDIATE as the flow
     * type.
     */
    private fun versionRule(name: String, min: Int, max: Int, maxShows: Int = 3) =
        AppUpdateRule(name, AppUpdateRule.Type.VERSION, min, max, maxShows, 0, AppUpdateFlowType.IMMEDIATE)

    @Test
    fun aMatchingRuleOffersTheUpdateAndStartsTheStoreFlow() {
        // The store offers version 40100; only the second rule's range, 40000 to 40100, takes in
        // that value, so it is the one reported.
        configure(versionRule("too_new", 50000, 60000), versionRule("old_versions", 40000, 40100))
        store.setUpdateAvailable(40100)

        val manager = check()
        manager.startUpdateFlow(Robolectric.buildActivity(Activity::class.java).setup().get())

        assertEquals(1, offered)
        // The IMMEDIATE flow type of the matched rule is what makes startUpdateFlow open the
        // immediate flow in the fake store.
        assertTrue(store.isImmediateFlowVisible)
        assertEquals(listOf("App_Update_Dialog_Shown {rule=old_versions, dialog_count=1}"), events())
    }

    @Test
    fun noUpdateIsOfferedWithoutARuleOrFromAStoreWithoutUpdates() {
        configure(versionRule("too_new", 50000, 60000))
        store.setUpdateAvailable(40100)
        // The only rule's range, 50000 to 60000, does not take in 40100, so nothing is offered.
        check().startUpdateFlow(Robolectric.buildActivity(Activity::class.java).setup().get())

        configure(versionRule("old_versions", 40000, 40100))
        store.setUpdateNotAvailable()
        // A matching rule is configured here, but the store has no update.
        check().startUpdateFlow(Robolectric.buildActivity(Activity::class.java).setup().get())

        assertEquals(0, offered)
        assertFalse(store.isImmediateFlowVisible)
        assertFalse(store.isConfirmationDialogVisible)
    }

    @Test
    fun theDialogIsShownAtMostMaxShowCountTimes() {
        configure(versionRule("old_versions", 40000, 40100, maxShows = 2))
        store.setUpdateAvailable(40100)

        // Three checks with maxShows set to 2 give two offers; the count held in shared
        // preferences stops the third.
        repeat(3) { check() }

        assertEquals(2, offered)
    }

    @Test
    fun aDateRuleCountsDaysFromWhenTheNewVersionWasFirstSeen() {
        // A DATE rule whose range is 0 to 7, allowing five shows, with the flexible accept flow.
        val dateRule = AppUpdateRule("fresh_release", AppUpdateRule.Type.DATE, 0, 7, 5, 0, AppUpdateFlowType.FLEXIBLE_ACCEPT)
        configure(dateRule, versionRule("old_versions", 40000, 40100, maxShows = 5))
        store.setUpdateAvailable(40100)

        // The expected events show the version rule winning on the first check and the date rule,
        // listed first, on the second: the day count starts when the new version was first seen,
        // and it reads zero days on the second check, inside 0 to 7.
        check().reportUpdateButtonClicked()
        check().reportUpdateButtonClicked()

        assertEquals(
            listOf("old_versions", "fresh_release"),
            events().map { it.substringAfter("rule=").substringBefore(",") }
        )
    }

    @Test
    fun aReplacedPackageReportsTheSavedUpdateFlowOnce() {
        configure(versionRule("old_versions", 40000, 40100))
        store.setUpdateAvailable(40100)
        // Saving the flow stores its rule so that it can be reported after the update installs.
        check().saveUpdateFlow()

        val replaced = Intent(Intent.ACTION_MY_PACKAGE_REPLACED)
        AppUpdatedReceiver().onReceive(app, replaced)
        // The second broadcast finds no saved flow left, so only one success event is logged.
        AppUpdatedReceiver().onReceive(app, replaced)

        assertEquals(listOf("App_Update_Success {}"), events())
        assertEquals("", BaseAppUpdateManager.getPendingFlowName(app))
        // The -1 default would show through if the key were missing; the test expects it present
        // and reset to zero.
        assertEquals(0L, PreferenceManager.getDefaultSharedPreferences(app).getLong("show_update_dialog_count", -1))
    }
}
