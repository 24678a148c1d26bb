package ru.pelraro.ui

import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.my.mail.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.pelraro.data.entities.MailThread
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.logic.share.NewMailParameters
import ru.pelraro.testing.awaitMain
import ru.pelraro.testing.sampleData
import ru.pelraro.testing.signIn
import ru.pelraro.testing.startToSignIn
import ru.pelraro.ui.portal.MailPortalActivity
import ru.pelraro.ui.writemail.WriteActivity
import standin.mailserver.MailServerStandIn

/**
 * The thread screen of the sample's "Trip" thread (its mails in Inbox and Sent), started with the
 * representation it takes. The server gives no threads, so the test stores the thread's rows the
 * thread list reads.
 */
@RunWith(RobolectricTestRunner::class)
class ThreadMessagesActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MailServerStandIn.start().apply { load(sampleData()) }

    @After
    fun tearDown() = server.close()

    @Test
    fun listsTheThreadAndRepliesToAllOfItsLastMail() {
        startToSignIn(server).signIn("alice@example.org", "alice-password", MailPortalActivity::class.java)
        val thread = MailThread("trip", "alice@example.org")
        val helper = SqliteHelper.from(app)
        helper.getDao(MailThread::class.java).create(thread)
        val inbox = MailThreadRepresentation(thread, 0, "5")
        helper.getDao(MailThreadRepresentation::class.java).create(listOf(inbox, MailThreadRepresentation(thread, 500000, "4")))
        val screen = Robolectric.buildActivity(ThreadMessagesActivity::class.java,
            Intent(app, ThreadMessagesActivity::class.java).putExtra("thread_representation", inbox as Parcelable)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        awaitMain(30) { list.adapter!!.itemCount == 2 }
        screen.findViewById<View>(R.id.reply_menu_fab).performClick()
        screen.findViewById<View>(R.id.reply_menu_reply_all).performClick()
        var reply: Intent? = null
        awaitMain { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == WriteActivity::class.java.name }?.also { reply = it } != null }
        assertEquals(app.getString(R.string.action_reply), reply!!.action)
        assertEquals(true, reply!!.getBooleanExtra("reply_all", false))
        val params = reply!!.getSerializableExtra("extra_new_mail_params") as NewMailParameters
        assertEquals(listOf("5", 0L, "alice@example.org"), listOf(params.mailMessageId, params.folderId, params.accountName))
    }
}
