/*
 * Opens QuickActionDialog in a host that records snackbars, picks delete and saves. The test then
 * checks the option saved through QuickActionOptionProvider, the two QuickAction analytics lines
 * in order, and the snackbar's message. It also checks that the snackbar action starts the quick
 * action settings screen exactly once. DataCoreServices.register(app) runs before the host is
 * built.
 */
package ru.pelraro.ui.quickactions

import android.widget.Button
import android.widget.RadioButton
import com.my.mail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.pelraro.MailApplication
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.testing.DataCoreServices
import ru.pelraro.testing.HiltHostActivity
import ru.pelraro.testing.awaitMain
import ru.pelraro.ui.fragments.settings.navigation.SettingsNavigator

@RunWith(RobolectricTestRunner::class)
class QuickActionDialogTest {
    private val app = RuntimeEnvironment.getApplication() as MailApplication

    /**
     * Records every snackbar request instead of showing it. The result is add's return value,
     * which is always true for an ArrayList.
     */
    class Host : HiltHostActivity(), SnackbarUpdater {
        val shown = ArrayList<SnackbarParams>()
        override fun showSnackbar(params: SnackbarParams): Boolean = shown.add(params)
    }

    @Test
    fun theOptionPickedIsSavedAndTheSnackbarActionOpensTheQuickActionSettings() {
        DataCoreServices.register(app)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        QuickActionDialog.newInstance(false).show(host.supportFragmentManager, "quick_actions")
        awaitMain { host.supportFragmentManager.findFragmentByTag("quick_actions")?.view != null }
        val view = host.supportFragmentManager.findFragmentByTag("quick_actions")!!.requireView()
        // With no saved option, the dialog starts with read checked.
        assertTrue("nothing saved yet: read", view.findViewById<RadioButton>(R.id.option_read).isChecked)

        view.findViewById<RadioButton>(R.id.option_delete).performClick()
        view.findViewById<Button>(R.id.button_save).performClick()
        // Saving dismisses the dialog. The provider and log are read only after it is gone.
        awaitMain { host.supportFragmentManager.findFragmentByTag("quick_actions") == null }

        assertEquals(QuickActionOption.DELETE, QuickActionOptionProvider(app).getSavedOption())
        assertEquals(listOf("QuickAction_Options_Opened {}", "QuickAction_Option_Selected {option=DELETE}"),
            ShadowLog.getLogsForTag("MailAppAnalytics").map { it.msg }.filter { it.startsWith("QuickAction") })
        val snackbar = host.shown.single()
        assertEquals(app.getString(R.string.quick_action_dialog_message), snackbar.message)
        // The listener is called directly with the host's content view, as a tap on the action
        // would be.
        snackbar.actionListener.onClick(host.findViewById(android.R.id.content))
        assertEquals(SettingsNavigator.ACTION_QUICK_ACTIONS_SETTINGS, shadowOf(host).nextStartedActivity.action)
        // nextStartedActivity pops the recorded intent, so a second null shows the action started
        // only one screen.
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
