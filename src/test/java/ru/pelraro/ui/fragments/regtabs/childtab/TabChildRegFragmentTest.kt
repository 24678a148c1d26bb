/*
 * Checks the child registration tab with two accounts added to the app, alice being current. Each
 * test first changes alice or bob in the system account store or sync settings. openTab then
 * enables both profiles in the app's data manager and waits until bob is listed and alice is the
 * default, and only then adds the tab to a Host activity. Host records the fragments the tab asks
 * to show instead of showing them, so a test can check which step a button led to. One test sees
 * alice offered as parent and the age limit enforced; the other marks alice a child and is sent to
 * login.
 */
package ru.pelraro.ui.fragments.regtabs.childtab

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.my.mail.R
import java.util.Calendar
import org.json.JSONObject
import org.junit.After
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
import ru.pelraro.MailApplication
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.auth.util.CurrentAccountUtils
import ru.pelraro.registration.ui.BirthdayView
import ru.pelraro.testing.HiltHostActivity
import ru.pelraro.testing.addAppAccount
import ru.pelraro.testing.awaitMain
import ru.pelraro.testing.pointAppAt
import ru.pelraro.testing.startDataManager
import ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceFragment
import ru.pelraro.ui.fragments.regtabs.regtabsadapter.TabsRegContract
import ru.pelraro.ui.registration.RegistrationFragmentsConductor
import standin.mailserver.MailServerStandIn

/**
 * The child registration tab on the accounts that the app finds at its start.
 */
@RunWith(RobolectricTestRunner::class)
class TabChildRegFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as MailApplication
    private lateinit var server: MailServerStandIn

    /**
     * Each showFragment call is appended to steps in call order and nothing is displayed. The
     * tests read the next registration step from this list.
     */
    class Host : HiltHostActivity(), RegistrationFragmentsConductor {
        val steps = ArrayList<Fragment>()
        override fun showFragment(fragment: Fragment, tag: String?) {
            steps.add(fragment)
        }
    }

    @Before
    fun setUp() {
        // The server is started in setUp and closed in tearDown, so every test gets fresh
        // accounts.
        server = MailServerStandIn.start()
        server.load(JSONObject("""{"accounts": [{"login": "alice@example.org", "password": "alice-pw"},
            {"login": "bob@example.org", "password": "bob-pw"}]}"""))
        server.pointAppAt(app)
        server.addAppAccount(app, "alice@example.org")
        server.addAppAccount(app, "bob@example.org")
        // alice is the account the first test expects the tab to offer as parent.
        CurrentAccountUtils.setCurrentAccount(app, "alice@example.org")
    }

    @After
    fun tearDown() {
        server.close()
    }

    /** The tab as the registration tabs' adapter makes it, once the app has started. */
    private fun openTab(): Pair<Host, TabChildRegFragment> {
        // the accounts signed in as the sign-in screen adds them, into the data manager of the app's start
        val dataManager = startDataManager(app)
        // bob is enabled before alice. The wait below holds until alice is the default, whatever
        // this order did to it.
        for (login in listOf("bob@example.org", "alice@example.org")) {
            dataManager.setProfileEnabled(MailboxProfile(login, server.account(login).password), true)
        }
        // The wait comes before the tab exists, so the tab starts on a data manager that already
        // lists both profiles.
        awaitMain { dataManager.mailboxProfiles.any { it.login == "bob@example.org" } && dataManager.defaultAccount == "alice@example.org" }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // The tab type is given by the CHILD enum's name, as newInstance takes it.
        val tab = TabChildRegFragment.newInstance(1, TabsRegContract.TabType.CHILD.name)
        // commitNow adds the tab synchronously, so requireView works right after openTab returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return host to tab
    }

    /**
     * isVisible is true only for VISIBLE. INVISIBLE and GONE both count as not shown.
     */
    private fun View.shown(id: Int) = findViewById<View>(id).isVisible

    /**
     * Uses the current moment shifted back by whole years. Run on 10 March 2026, yearsAgoToday(14)
     * gives 10 March 2012, a fourteenth birthday falling today.
     */
    private fun yearsAgoToday(years: Int) = Calendar.getInstance().apply { add(Calendar.YEAR, -years) }.timeInMillis

    @Test
    fun theCurrentAccountIsOfferedAsParentAndOnlyAChildUnder14CanBeRegistered() {
        // bob's contacts sync is switched on before the tab opens. The test then expects bob still
        // to be offered as a possible parent.
        ContentResolver.setSyncAutomatically(Account("bob@example.org", "com.my.mail"), ContactsContract.AUTHORITY, true)
        val (host, tab) = openTab()
        val view = tab.requireView()
        // The cards are checked only once the registration container shows, so the tab's setup has
        // finished.
        awaitMain { view.shown(R.id.reg_container) }

        assertTrue(view.shown(R.id.parent_info_card))
        assertFalse(view.shown(R.id.no_parent_card))
        assertTrue(view.findViewById<TextView>(R.id.parent_card_description).text.contains("alice@example.org"))
        view.findViewById<View>(R.id.another_parent_button).performClick()
        // single() also fails if the click showed more than one step.
        assertTrue("bob can be the parent too", host.steps.single() is ParentChoiceFragment)

        view.findViewById<EditText>(R.id.login).setText("kid")
        val birthday = view.findViewById<BirthdayView>(R.id.birth)
        // A birthday exactly 14 years back is rejected and the field error shows, matching
        // IsAgeBelow14UseCase's rule.
        birthday.setBirthday(yearsAgoToday(14))
        assertFalse("14 today", tab.isAccountDataValid())
        assertTrue(view.shown(R.id.reg_field_error))
        // Moving it to 13 years back makes the data valid, hides the error, and keeps alice as the
        // parent email.
        birthday.setBirthday(yearsAgoToday(13))
        assertTrue(tab.isAccountDataValid())
        assertFalse(view.shown(R.id.reg_field_error))
        assertEquals("alice@example.org", tab.accountData.parentEmail)
    }

    @Test
    fun aChildsAccountCannotBeTheParentSoTheTabLeadsToLogin() {
        // The user data key marks alice's system account as a child account before the tab opens,
        // so alice cannot be the parent.
        AccountManager.get(app).setUserData(Account("alice@example.org", "com.my.mail"), "account_key_parental_mode", "CHILD")
        val (host, tab) = openTab()
        // The no-parent state is detected by its analytics line rather than by a view. The card
        // checks below run after that state was reached.
        awaitMain { ShadowLog.getLogsForTag("MailAppAnalytics").any { it.msg.startsWith("Registration_Child_No_Parent_State_Shown") } }
        val view = tab.requireView()

        assertTrue(view.shown(R.id.no_parent_card))
        assertFalse(view.shown(R.id.parent_info_card))
        assertFalse(view.shown(R.id.reg_container))
        view.findViewById<View>(R.id.open_login_button).performClick()
        // nextStartedActivity returns the intent the button started: an explicit LOGIN action
        // bound to this app's package.
        val login = shadowOf(host).nextStartedActivity
        assertEquals("ru.pelraro.auth.LOGIN", login.action)
        assertEquals(app.packageName, login.`package`)
    }
}
