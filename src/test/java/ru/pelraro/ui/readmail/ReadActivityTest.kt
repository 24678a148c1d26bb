package ru.pelraro.ui.readmail

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.my.mail.R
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
import org.robolectric.android.controller.ActivityController
import ru.pelraro.MailApplication
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.mailapp.SplashScreenActivity
import ru.pelraro.testing.accept
import ru.pelraro.testing.agreement
import ru.pelraro.testing.awaitMain
import ru.pelraro.testing.awaitRendered
import ru.pelraro.testing.configure
import ru.pelraro.testing.find
import ru.pelraro.testing.pointAppAt
import ru.pelraro.testing.texts
import ru.pelraro.ui.ThreadMessagesActivity
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.fragments.mailbox.MailsFragment
import standin.mailserver.MailServerStandIn

/**
 * The read screen as the app opens it: signed in through the sign-in screen, a mail tapped in the
 * portal's list, the read intent the list starts launched; mails served by the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ReadActivityTest {
    private val app = RuntimeEnvironment.getApplication() as MailApplication
    private lateinit var server: MailServerStandIn

    @Before
    fun setUp() {
        server = MailServerStandIn.start()
        server.load(JSONObject("""{"accounts": [{"login": "alice@example.org", "password": "pw",
            "folders": [{"id": 0, "name": "Inbox"}],
            "messages": [
              {"id": "1", "folder": 0, "from": "bob@example.org", "to": "alice@example.org", "subject": "Lunch",
               "date": "2026-12-01T12:00:00Z", "body": "<p>Lunch at noon?</p>", "unread": false,
               "attachments": [{"name": "menu.txt", "content_type": "text/plain", "content": "Soup"}]},
              {"id": "2", "folder": 0, "from": "carol@example.org", "to": "alice@example.org", "subject": "Trip",
               "body": "<p>On Saturday</p>"}]}]}"""))
        server.pointAppAt(app)
    }

    @After
    fun tearDown() = server.close()

    private fun launch(intent: Intent): Activity = start(intent).get()

    private fun start(intent: Intent): ActivityController<out Activity> {
        if (intent.component == null) intent.component = intent.resolveActivity(app.packageManager)
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
    }

    private fun nextStarted(): Intent {
        var next: Intent? = null
        awaitMain(30) { next = shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    private fun page(activity: Activity): MailViewFragment =
        (activity as ReadActivity).currentFragment!!

    private fun web(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { web(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun showsTheMailOpenedFromTheList() {
        val read = openFirstMail()
        awaitRendered(read, "1")
        val view = page(read).requireView()
        awaitMain { shadowOf(web(view)).lastLoadDataWithBaseURL != null }
        val shown = view.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Lunch", "bob@example.org", "menu.txt")))
        assertTrue(shadowOf(web(view)).lastLoadDataWithBaseURL.data.contains("<p>Lunch at noon?</p>"))
    }

    @Test
    fun pagesToTheNextMail() {
        val read = openFirstMail()
        awaitRendered(read, "1")
        read.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        awaitRendered(read, "2")
        assertTrue(page(read).requireView().texts().contains("Trip"))
        assertTrue(server.requests().any { it.route == "messages/{id}" && it.path("id") == "2" })
    }

    @Test
    fun showsTheLoadErrorWhenTheServersAnswerFails() {
        // an attachment without a name: the app cannot take the server's answer for the mail
        server.account("alice@example.org").messages["1"]!!.addAttachment(null, "text/plain", ByteArray(0))
        val read = openFirstMail()
        awaitMain(30) { (read as ReadActivity).currentFragment?.state == MailViewFragment.State.LOAD_ERROR }
        assertEquals("1", page(read).mailMessageId)
        assertEquals(View.VISIBLE, page(read).requireView().findViewById<View>(R.id.retry).visibility)
        assertFalse(page(read).requireView().texts().contains("Lunch"))
    }

    @Test
    fun flagsMarksUnreadTrashesAndArchivesOnTheServer() {
        server.account("alice@example.org").addFolder(3, "Trash")
        server.account("alice@example.org").addFolder(500010, "Archive")
        val read = openFirstMail()
        awaitRendered(read, "1")
        val view = page(read).requireView()
        val mail = server.account("alice@example.org").messages
        val flag = view.findViewById<View>(R.id.mailbox_mailmessage_content_flagged)
        val unread = view.findViewById<View>(R.id.mailbox_mailmessage_content_readed)
        flag.performClick()
        awaitMain(30) { mail["1"]!!.flags.contains("flagged") && (flag as Checkable).isChecked }
        unread.performClick()
        awaitMain(30) { mail["1"]!!.unread && (unread as Checkable).isChecked }
        shadowOf(read).clickMenuItem(R.id.toolbar_mailview_action_archive)
        awaitMain(30) { mail["1"]!!.folderId == 500010L && (read as ReadActivity).pagerAdapter.getPosition("1") == -1 }
        read.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        awaitRendered(read, "2")
        shadowOf(read).clickMenuItem(R.id.toolbar_mailview_action_delete)
        awaitMain(30) { mail["2"]!!.folderId == 3L }
    }

    @Test
    fun aNewsletterShowsItsDateAndSenderAndAsksTheConfiguredConfirmationToUnsubscribe() {
        server.configure("""{"remove_after_spam": {"dialog_enabled": true, "title": "Remove the sender's mails?", "message": "They go to the trash."}}""") {
            it.isRemoveAfterSpamDialogEnabled }
        server.account("alice@example.org").messages["1"]!!.flags.add("newsletter")
        val read = openFirstMail()
        awaitRendered(read, "1")
        val view = page(read).requireView()
        awaitMain(30) { view.texts().contains("Stop receiving mails from bob@example.org") }
        val date = view.findViewById<TextView>(R.id.mailbox_mailmessage_content_date).text.toString()
        assertTrue(date, date.startsWith("December 1, 2026"))
        val confirm = askToUnsubscribe(read)
        assertTrue(confirm.dialog!!.window!!.decorView.texts().containsAll(listOf("Remove the sender's mails?", "They go to the trash.")))
    }

    /** Taps the read mail's Unsubscribe, once it shows: the confirmation dialog it opens, once that shows. */
    private fun askToUnsubscribe(read: Activity): DialogFragment {
        var unsubscribe: View? = null
        awaitMain(30) { unsubscribe = find(page(read).requireView(), "Unsubscribe"); unsubscribe != null }
        unsubscribe!!.performClick()
        var confirm: DialogFragment? = null
        awaitMain { confirm = (read as FragmentActivity).supportFragmentManager.findFragmentByTag("UnsubscribeCompleteDialog") as DialogFragment?; confirm?.dialog != null }
        return confirm!!
    }

    @Test
    fun anUnsubscribeThatEndsAfterTheScreenIsMadeAgainTakesItsWaitAway() {
        server.account("alice@example.org").messages["1"]!!.flags.add("newsletter")
        val screen = start(tapFirst(inbox()))
        val read = screen.get()
        awaitRendered(read, "1")
        val confirm = askToUnsubscribe(read)
        val again = synchronized(server) {
            // the server answers only after the screen is made again, as when the device turns
            (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            screen.recreate().get() as FragmentActivity
        }
        awaitMain(30) { server.requests().any { it.route == "messages/edit" && it.param("action") == "unsubscribe" }
            && again.supportFragmentManager.findFragmentByTag("UnsubscribeComplete") == null }
    }

    @Test
    fun theCategoryPlateNamesItsActionInTheAppsMediumFont() {
        server.configure("""{"category_change_behavior": {"no_category_view_types": ["plate"]}}""") { it.categoryChangeBehavior.noCategoryViewTypes.isNotEmpty() }
        val read = openFirstMail()
        awaitRendered(read, "1")
        var name: TextView? = null
        awaitMain { name = page(read).view?.findViewById(R.id.category_name); name != null }
        assertEquals("Add a category", name!!.text.toString())
        assertEquals("fonts/Roboto-Medium.ttf", shadowOf(name!!.typeface).fontDescription.familyName)
    }

    @Test
    fun startsFromTheListedMailsReadAndFlagStateAndMarksAnUnreadMailRead() {
        val mail = server.account("alice@example.org").messages
        mail["1"]!!.unread = true
        mail["1"]!!.flags.add("flagged")
        val read = openFirstMail()
        awaitRendered(read, "1")
        val view = page(read).requireView()
        val flag = view.findViewById<View>(R.id.mailbox_mailmessage_content_flagged)
        val unread = view.findViewById<View>(R.id.mailbox_mailmessage_content_readed)
        awaitMain(30) { !mail["1"]!!.unread && !(unread as Checkable).isChecked }
        assertTrue((flag as Checkable).isChecked)
        unread.performClick()
        awaitMain(30) { mail["1"]!!.unread }
        flag.performClick()
        awaitMain(30) { !mail["1"]!!.flags.contains("flagged") }
        assertEquals(listOf("read", "unread", "unflag"),
            server.requests().filter { it.route == "messages/edit" }.map { it.param("action") })
    }

    @Test
    fun aMailReadWhenFirstOpenedIsNotMarkedReadAgainWhenReopened() {
        val mail = server.account("alice@example.org").messages
        mail["1"]!!.unread = true
        val list = inbox()
        val read = launch(tapFirst(list))
        awaitRendered(read, "1")
        awaitMain(30) { !mail["1"]!!.unread && header(list, 0)?.isNew == false }
        read.finish()
        val again = tapFirst(list)
        assertFalse(again.getParcelableExtra<HeaderInfo>("extra_mail_header_info")!!.isNew)
        val reopened = launch(again)
        awaitRendered(reopened, "1")
        assertFalse((page(reopened).requireView().findViewById<View>(R.id.mailbox_mailmessage_content_readed) as Checkable).isChecked)
        assertEquals(listOf("read"), server.requests().filter { it.route == "messages/edit" }.map { it.param("action") })
    }

    @Test
    fun aStoredMailKeepsItsFlagAndThreadThroughASenderSearch() {
        val mail = server.account("alice@example.org").messages
        mail["1"]!!.flags.add("flagged")
        mail["2"]!!.from = "bob@example.org"
        mail["2"]!!.thread = "plan"
        val list = inbox()
        val read = launch(tapFirst(list))
        awaitRendered(read, "1")
        val found = findBobsMails(read)
        val results = found.findViewById<RecyclerView>(R.id.recycler_view)
        awaitMain(30) { server.requests().any { it.route == "messages/search" } && results.adapter!!.itemCount == 2 }
        found.finish()
        read.finish()
        awaitMain(30) { header(list, 0)?.isFlagged == true && item(list, 1) is MailThreadRepresentation }
        val reopened = launch(tapFirst(list))
        awaitRendered(reopened, "1")
        assertTrue((page(reopened).requireView().findViewById<View>(R.id.mailbox_mailmessage_content_flagged) as Checkable).isChecked)
        list.getChildAt(1).performClick()
        assertEquals(ThreadMessagesActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun findsTheMailsOfTheSenderFromTheReadMail() {
        val read = openFirstMail()
        awaitRendered(read, "1")
        val list = findBobsMails(read).findViewById<RecyclerView>(R.id.recycler_view)
        awaitMain(30) { server.requests().any { it.route == "messages/search" && it.param("from") == "bob@example.org" } && list.childCount > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(list.texts().contains("bob@example.org"))
    }

    /** Long-presses the read mail's sender, bob, taps "find mails" and launches the search screen it starts. */
    private fun findBobsMails(read: Activity): Activity {
        var bubble: View? = null
        awaitMain { bubble = find(page(read).requireView(), "bob@example.org"); bubble != null }
        while (!bubble!!.isLongClickable) bubble = bubble!!.parent as View
        bubble!!.performLongClick()
        find(shadowOf(app).latestPopupWindow.contentView, app.getString(R.string.action_email_find))!!.performClick()
        return launch(nextStarted())
    }

    /** Signs in, taps the first mail of the inbox list and launches the read screen it starts. */
    private fun openFirstMail(): Activity = launch(tapFirst(inbox()))

    /** Signs in and lays out the inbox list once it shows its two rows. */
    private fun inbox(): RecyclerView {
        launch(Intent(app, SplashScreenActivity::class.java)).agreement().accept()
        val login = launch(nextStarted())
        login.findViewById<EditText>(R.id.login).setText("alice@example.org")
        login.findViewById<EditText>(R.id.password).setText("pw")
        login.findViewById<View>(R.id.sign_in).performClick()
        val list = launch(nextStarted()).findViewById<RecyclerView>(R.id.recycler_view)
        awaitMain(30) { list.adapter!!.itemCount == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return list
    }

    /** Taps the first mail of the list: the read intent it starts. */
    private fun tapFirst(list: RecyclerView): Intent {
        list.getChildAt(0).performClick()
        val read = nextStarted()
        assertEquals("1", read.getParcelableExtra<HeaderInfo>("extra_mail_header_info")!!.mailMessageId)
        return read
    }

    private fun controller(list: RecyclerView) =
        FragmentManager.findFragment<MailsFragment>(list).messagesController

    /** The item of the list's row, once the list has it. */
    private fun item(list: RecyclerView, row: Int): MailListItem<*>? =
        controller(list).mailsAdapter.let { if (row < it.itemCount) it.getItem(row) as MailListItem<*> else null }

    /** The header the list hands to the read screen for its row. */
    private fun header(list: RecyclerView, row: Int): HeaderInfo? = item(list, row)?.let { controller(list).getHeaderInfo(it) }
}
