/*
 * Signs alice in on the sample data and checks what the portal then does. It covers refreshing and
 * paging the mail list, the folders and accounts drawers, push and calendar intents, and the
 * new-actions sheet. It also covers a session the server refuses and a logout. Every test first
 * goes through portal(), which waits for bob's and carol's mails in the list. Changes to the
 * server's accounts and sessions are made while holding the server's lock.
 */
package ru.pelraro.ui.portal

import android.content.DialogInterface
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.my.mail.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import ru.pelraro.auth.util.CurrentAccountUtils
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.mailapp.SplashScreenActivity
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.testing.awaitMain
import ru.pelraro.testing.configure
import ru.pelraro.testing.launchNext
import ru.pelraro.testing.openDrawer
import ru.pelraro.testing.sampleData
import ru.pelraro.testing.signIn
import ru.pelraro.testing.startToSignIn
import ru.pelraro.testing.tapText
import ru.pelraro.testing.texts
import ru.pelraro.ui.CommonReadActivity
import ru.pelraro.ui.auth.MailRuLoginActivity
import ru.pelraro.ui.fragments.mailbox.MailsFragment
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer
import ru.pelraro.ui.writemail.SharingActivity
import standin.mailserver.MailServerStandIn

/**
 * The portal as the app opens it after the sign-in, on the stand-in's sample data (the list's
 * rows show the senders).
 */
@RunWith(RobolectricTestRunner::class)
class MailPortalActivityTest {
    /**
     * A fresh server for each test instance, closed after each test.
     */
    private val server = MailServerStandIn.start()

    @After
    fun tearDown() = server.close()

    /**
     * The list is awaited here, so every test starts with alice's inbox shown.
     */
    private fun portal(): MailPortalActivity {
        server.load(sampleData())
        return startToSignIn(server).signIn("alice@example.org", "alice-password", MailPortalActivity::class.java)
            .apply { awaitList("bob@example.org", "carol@example.org") }
    }

    private fun MailPortalActivity.list() = findViewById<RecyclerView>(R.id.recycler_view)

    private fun MailPortalActivity.mails() = supportFragmentManager.fragments.filterIsInstance<MailsFragment>().single()

    /**
     * Passes once all the given senders appear among the list's texts; other rows may also be
     * present.
     */
    private fun MailPortalActivity.awaitList(vararg senders: String) = awaitMain { list().texts().containsAll(senders.toList()) }

    private fun addMails(folder: Long, vararg ids: Int) = synchronized(server) {
        ids.forEach { server.account("alice@example.org").messages["$it"] = MailServerStandIn.Message("$it", folder).apply { from = "s$it@example.org" } }
    }

    @Test
    fun listRefreshesAndLoadsMore() {
        val portal = portal()
        addMails(0, 6)
        // The new mail only shows after the refresh fetches it.
        portal.mails().messagesController.onPullToRefresh()
        portal.awaitList("s6@example.org")

        // Adds 130 mails, ids 100 to 229, to folder 500000.
        addMails(500000, *(100 until 230).toList().toIntArray())
        portal.onFolderSelected(500000)
        // The folder's first load shows 60 items.
        awaitMain { portal.mails().itemCount == 60 }
        // Scrolling to the last row asks for more; each pass waits for the count to grow past the
        // number shown before it. This stops the loop from spinning on a load that has not yet
        // finished.
        while (portal.mails().itemCount < 131) {
            val shown = portal.mails().itemCount
            portal.list().scrollToPosition(portal.list().adapter!!.itemCount - 1)
            awaitMain { portal.mails().itemCount > shown }
        }
        // At least one request for folder 500000 must have used offset 120.
        assertTrue(server.requests().any { it.route == "messages" && it.param("folder") == "500000" && it.param("offset") == "120" })
    }

    @Test
    fun foldersDrawerSwitchesTheList() {
        val portal = portal()
        // The "Sent" folder's rows show only alice as the sender.
        portal.openDrawer(R.id.bottom_toolbar_folders, "folders_drawer").tapText("Sent")
        awaitMain { portal.list().texts() == listOf("alice@example.org") }
    }

    @Test
    fun accountsDrawerSwitchesTheAccount() {
        portal()
        // A second account signed in through a new login screen; dave's inbox shows only a mail
        // from alice.
        val dave = Robolectric.buildActivity(MailRuLoginActivity::class.java).setup().get()
            .signIn("dave@example.org", "dave-password", MailPortalActivity::class.java)
        awaitMain { dave.list().texts() == listOf("alice@example.org") }
        // Picking alice in the account drawer must bring her inbox back.
        dave.openDrawer(R.id.bottom_toolbar_account, "account_drawer").tapText("alice@example.org")
        dave.awaitList("bob@example.org", "carol@example.org")
    }

    @Test
    fun aPushForTheOtherAccountSwitchesToItAsTheDrawerDoes() {
        portal()
        val dave = Robolectric.buildActivity(MailRuLoginActivity::class.java).setup().get()
            .signIn("dave@example.org", "dave-password", MailPortalActivity::class.java)
        // The push is sent only once dave is the current account, so the switch that follows can
        // be observed.
        awaitMain { CurrentAccountUtils.getCurrentAccountLogin(dave) == "dave@example.org" }
        // A read intent for the mail, marked as coming from a push.
        val push = HeaderInfo("1", 0, "bob@example.org", null, "alice@example.org").getViewActivityIntent(dave).putExtra("from_push", true)
        Robolectric.buildActivity(CommonReadActivity::class.java, push).setup()
        awaitMain { CurrentAccountUtils.getCurrentAccountLogin(dave) == "alice@example.org" }
        // The data manager's active profile must follow the switch too, not only the
        // current-account login.
        assertEquals("alice@example.org", CommonDataManager.getInstance(dave).activeContext.profile!!.login)
    }

    @Test
    fun anAppsRequestToAddAnEventOpensTheCalendarsEditorSayingWhereItCameFrom() {
        portal()
        // A new portal screen that receives the insert intent.
        val screen = Robolectric.buildActivity(MailPortalActivity::class.java).setup()
        // the calendar takes the links in place of the portal host
        val links = mutableListOf<String>()
        // Collects each link routed while it is attached. It is detached right after the intent,
        // so it sees only the links that intent produced.
        val calendar = Portal.RouteHandler { links.add(it.toString()) }
        Portal.router().attach(calendar)
        screen.newIntent(Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI).putExtra(CalendarContract.Events.TITLE, "Dinner"))
        Portal.router().detach(calendar)
        // Exactly one link must be routed, naming the calendar's create screen and marked as
        // coming from an intent.
        assertEquals(listOf("portal://Calendar/event/create?content=intent"), links)
    }

    @Test
    fun newActionsComposeOpensTheEditor() {
        portal().openDrawer(R.id.bottom_toolbar_new, "actions_drawer").findViewById<View>(R.id.new_action_create_email).performClick()
        // Fails unless the next started activity is SharingActivity.
        launchNext(SharingActivity::class.java)
    }

    @Test
    fun theNewSheetMadeAgainIsTheOnlyOneToldOfReloadedContacts() {
        portal()
        // Waits until the app's configuration holds the contacts limit of 3.
        server.configure("""{"new_actions": {"contacts_limit": 3}}""") { it.newActionsConfig.contactsLimit == 3 }
        val screen = Robolectric.buildActivity(MailPortalActivity::class.java).setup()
        // Counts every contacts-loaded event logged in the test so far.
        val loaded = { ShadowLog.getLogsForTag("MailAppAnalytics").count { it.msg.startsWith("NewActions_Contacts_Loaded") } }
        screen.get().openDrawer(R.id.bottom_toolbar_new, "actions_drawer")
        // Opening the sheet loads contacts once.
        awaitMain { loaded() == 1 }
        // as when the device turns: the sheet is made again on the contacts it had
        val again = screen.recreate().get()
        awaitMain { loaded() == 2 }
        (again.supportFragmentManager.findFragmentByTag("actions_drawer") as NewActionsDrawer).onReloadRequested()
        // Waits for at least 3 so that a fourth event, if it came, would fail the assertion below.
        awaitMain { loaded() >= 3 }
        assertEquals(3, loaded())
    }

    @Test
    fun refusedSessionLeadsToSignIn() {
        val portal = portal()
        // The server drops all sessions and changes alice's password, so her current session is
        // refused and the old password no longer works.
        synchronized(server) {
            server.sessions.clear()
            server.account("alice@example.org").sessions.clear()
            server.account("alice@example.org").password = "changed"
        }
        portal.mails().messagesController.onPullToRefresh()
        // A refused session shows the "SignIn" dialog; accepting it restarts from the splash
        // screen.
        awaitMain { portal.supportFragmentManager.findFragmentByTag("SignIn") != null }
        ((portal.supportFragmentManager.findFragmentByTag("SignIn") as DialogFragment).dialog as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        launchNext(SplashScreenActivity::class.java)
        // The login screen must come prefilled with alice's login.
        val signIn = launchNext(MailRuLoginActivity::class.java)
        assertEquals("alice@example.org", signIn.findViewById<EditText>(R.id.login).text.toString())
        // Signing in with the new password brings back her inbox.
        signIn.signIn("alice@example.org", "changed", MailPortalActivity::class.java).awaitList("bob@example.org")
    }

    @Test
    fun aLogoutTellsOnTheListThatTheAccountsMailIsNotSent() {
        val portal = portal()
        val dataManager = CommonDataManager.getInstance(portal)
        // Logs alice out directly through the data manager, with the portal still open.
        dataManager.logoutProfile(dataManager.activeContext.profile!!, portal)
        // The list's view must then say that her mail is not sent.
        awaitMain { "The mail of alice@example.org is not sent: the account was logged out" in portal.mails().requireView().texts() }
    }
}
