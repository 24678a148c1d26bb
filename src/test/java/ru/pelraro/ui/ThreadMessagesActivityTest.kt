/*
 * Drives threads end to end on MailServerStandIn loaded with the sample data. inbox() signs alice
 * in and waits for the three inbox rows, and threadScreen() taps carol's row, which holds the
 * thread, and waits for the thread screen to list its three mails. readFromTheThreadScreen() goes
 * one step further, into the read screen. The tests check the reply intents, the reply menu and
 * back, rendering and flagging of a mail, deleting a thread row, and switching threads off in the
 * settings drawer. Each check goes against the server's state, the database or the visible texts.
 */
package ru.pelraro.ui

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Checkable
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ActionBarContextView
import androidx.recyclerview.widget.RecyclerView
import com.j256.ormlite.dao.Dao
import com.my.mail.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.logic.share.NewMailParameters
import ru.pelraro.testing.awaitMain
import ru.pelraro.testing.awaitRendered
import ru.pelraro.testing.launchNext
import ru.pelraro.testing.openDrawer
import ru.pelraro.testing.sampleData
import ru.pelraro.testing.signIn
import ru.pelraro.testing.startToSignIn
import ru.pelraro.testing.tapText
import ru.pelraro.testing.texts
import ru.pelraro.ui.fragments.mailbox.MailsFragment
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity
import ru.pelraro.ui.portal.MailPortalActivity
import ru.pelraro.ui.writemail.WriteActivity
import standin.mailserver.MailServerStandIn

/**
 * Threads in the list and the thread screen, from the start: the sample's "Trip" thread (its mails
 * in Inbox and Sent) is one row of the inbox, and a tap on it opens the thread screen.
 */
@RunWith(RobolectricTestRunner::class)
class ThreadMessagesActivityTest {
    /**
     * shadowOf(app) records the activities started from this application, which the helpers below
     * take in turn.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test instance gets a new server, already loaded with the sample data.
     */
    private val server = MailServerStandIn.start().apply { load(sampleData()) }

    @After
    fun tearDown() = server.close()

    private fun inbox(): MailPortalActivity =
        startToSignIn(server).signIn("alice@example.org", "alice-password", MailPortalActivity::class.java).apply {
            // The exact list also proves the thread takes one row: carol's address appears once,
            // after bob and shop.
            awaitMain { list().texts() == listOf("bob@example.org", "shop@example.org", "carol@example.org") }
        }

    private fun MailPortalActivity.list() = findViewById<RecyclerView>(R.id.recycler_view)

    /** Opens the thread's screen from its inbox row, once it lists the thread's mails. */
    private fun threadScreen(): ThreadMessagesActivity {
        // carol's address is the text of the thread's row, so tapping it opens the thread screen.
        inbox().list().tapText("carol@example.org")
        val screen = launchNext(ThreadMessagesActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits up to 30 s for the thread's mails to load from the server; they are listed as
        // carol, alice, carol.
        awaitMain(30) { list.texts() == listOf("carol@example.org", "alice@example.org", "carol@example.org") }
        return screen
    }

    /** The compose screen's intent that a reply started. */
    private fun startedReply(): Intent {
        var reply: Intent? = null
        // Each nextStartedActivity call removes one intent from the queue, so started activities
        // other than WriteActivity are passed over and lost.
        awaitMain { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == WriteActivity::class.java.name }?.also { reply = it } != null }
        return reply!!
    }

    @Test
    fun theThreadsRowOpensTheThreadScreenWithItsMailsAndRepliesToAll() {
        val screen = threadScreen()
        // The server must have received a messages request for the thread with id "trip".
        assertTrue(server.requests().any { it.route == "messages" && it.param("thread") == "trip" })
        // Opens the reply menu; the next click picks reply-all from it.
        screen.findViewById<View>(R.id.reply_menu_fab).performClick()
        screen.findViewById<View>(R.id.reply_menu_reply_all).performClick()
        val reply = startedReply()
        // The intent's action is the text of the app's reply string resource.
        assertEquals(app.getString(R.string.action_reply), reply.action)
        assertEquals(true, reply.getBooleanExtra("reply_all", false))
        val params = reply.getSerializableExtra("extra_new_mail_params") as NewMailParameters
        // The reply carries mail id "3", folder id 0 and alice's account name.
        assertEquals(listOf("3", 0L, "alice@example.org"), listOf(params.mailMessageId, params.folderId, params.accountName))
    }

    @Test
    fun withNothingSelectedBackClosesTheOpenReplyMenuAndTheMenusButtonRepliesToTheFirstMail() {
        val screen = threadScreen()
        val fab = screen.findViewById<View>(R.id.reply_menu_fab)
        fab.performClick()
        // With the menu open and nothing selected, back must close the menu and leave the activity
        // running.
        screen.onBackPressed()
        assertEquals(listOf(false, View.GONE), listOf(screen.isFinishing, screen.findViewById<View>(R.id.reply_menu_items).visibility))
        // The first click opens the menu again, and a second click on the open menu starts a plain
        // reply to mail "3".
        fab.performClick()
        fab.performClick()
        val reply = startedReply()
        assertEquals(false, reply.getBooleanExtra("reply_all", true))
        assertEquals("3", (reply.getSerializableExtra("extra_new_mail_params") as NewMailParameters).mailMessageId)
    }

    /** Opens the thread's screen from its inbox row, taps the mail of the sender there and launches the read screen it starts. */
    private fun readFromTheThreadScreen(sender: String): CommonReadActivity {
        // The tapped sender picks the mail; the read screen is then built from whatever intent is
        // started next.
        threadScreen().findViewById<RecyclerView>(R.id.recycler_view).tapText(sender)
        var next: Intent? = null
        awaitMain(30) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        // The intent is resolved through the package manager, so it must land on
        // CommonReadActivity even if it does not name that class directly.
        assertEquals(CommonReadActivity::class.java.name, next!!.resolveActivity(app.packageManager).className)
        return Robolectric.buildActivity(CommonReadActivity::class.java, next).setup().get()
    }

    @Test
    fun aMailTappedInTheThreadScreenOpensTheReadScreenWithItsBody() {
        val read = readFromTheThreadScreen("alice@example.org")
        // alice's mail in the thread has id "4", and it must reach RENDERED before its view is
        // searched.
        awaitRendered(read, "4")
        // The read fragment must hold exactly one WebView.
        val web = read.currentFragment!!.requireView().all().filterIsInstance<WebView>().single()
        // Robolectric's WebView shadow records the data of the last loadDataWithBaseURL call,
        // which must contain the body's paragraph.
        awaitMain { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("<p>Yes, at nine.</p>") == true }
    }

    @Test
    fun aMailOfTheThreadInSentOpenedFromTheThreadScreenIsFlagged() {
        val read = readFromTheThreadScreen("alice@example.org")
        awaitRendered(read, "4")
        val flag = read.currentFragment!!.requireView().findViewById<View>(R.id.mailbox_mailmessage_content_flagged)
        flag.performClick()
        val stored: Dao<MailMessage, String> = SqliteHelper.from(app).getDao(MailMessage::class.java)
        // All three must hold together: the server's message "4" carries the flagged flag, the
        // local row is flagged, and the toggle shows as checked.
        awaitMain(30) { server.account("alice@example.org").messages["4"]!!.flags.contains("flagged")
            && stored.queryForId("4")?.isFlagged == true && (flag as Checkable).isChecked }
    }

    @Test
    fun anEarlierMailOfTheThreadInTheRowsFolderIsShownThoughTheListHasNoRowOfIt() {
        val read = readFromTheThreadScreen("carol@example.org")
        // Mail "3" has no row of its own in the list, yet opening it from the thread screen must
        // still render it.
        awaitRendered(read, "3")
    }

    @Test
    fun deletingAThreadsRowMovesAllItsMailsInTheFolderToTheTrash() {
        // The app's trash folder id, compared below with the folder ids the server stores.
        val trash = MailBoxFolder.trashFolderId()
        val portal = inbox()
        // Long-pressing carol's row, a direct child of the list, starts selection mode with its
        // contextual bar.
        portal.list().all().single { it.parent == portal.list() && "carol@example.org" in it.texts() }.performLongClick()
        // The contextual bar is found by walking the whole window from its decor view.
        val bar = portal.window.decorView.all().filterIsInstance<ActionBarContextView>().single()
        awaitMain { bar.isShown }
        // Taps the delete action in the bar by its string; the next line confirms the dialog that
        // follows.
        bar.tapText(app.getString(R.string.mails_edit_delete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val mails = server.account("alice@example.org").messages
        // Mails "3" and "5" must move to the trash while "4" keeps its own folder, since only the
        // thread's mails in the row's folder are deleted; carol's row must also leave the list.
        awaitMain(30) { listOf("3", "4", "5").map { mails[it]!!.folderId } == listOf(trash, 500000L, trash)
            && portal.list().texts() == listOf("bob@example.org", "shop@example.org") }
    }

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun withThreadsSwitchedOffTheFolderListsTheSingleMails() {
        val portal = inbox()
        // Opens the account drawer from the account button in the bottom bar.
        val drawer = portal.openDrawer(R.id.bottom_toolbar_account, "account_drawer")
        // Navigates by the visible English texts of the settings, first into mail settings and
        // then to the threads switch.
        drawer.tapText("Mail settings")
        drawer.tapText("Group mails into threads: on")
        // Both the text shown in the drawer and the stored per-account setting must read threads
        // off.
        awaitMain { drawer.texts().contains("Group mails into threads: off") && !ThreadPreferenceActivity.isThreadsEnabled(app, "alice@example.org") }
        // A pull-to-refresh makes the folder reload under the new setting rather than waiting for
        // the app to reload it.
        portal.supportFragmentManager.fragments.filterIsInstance<MailsFragment>().single().messagesController.onPullToRefresh()
        // With threads off, carol's two inbox mails are listed as separate rows.
        awaitMain { portal.list().texts() == listOf("bob@example.org", "shop@example.org", "carol@example.org", "carol@example.org") }
    }
}
