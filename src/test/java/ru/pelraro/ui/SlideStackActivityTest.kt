/*
 * Runs SlideStackActivity in a tablet-sized landscape configuration, after a sign-in through the
 * app's own screens on MailServerStandIn loaded with the sample data; it taps bob's mail in the
 * list and requires the mail view fragment to be placed in the two-pane container, beside the
 * list.
 */
package ru.pelraro.ui

import android.content.Intent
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
import org.robolectric.annotation.Config
import ru.pelraro.testing.awaitMain
import ru.pelraro.testing.sampleData
import ru.pelraro.testing.signIn
import ru.pelraro.testing.startToSignIn
import ru.pelraro.testing.texts
import ru.pelraro.ui.portal.MailPortalActivity
import standin.mailserver.MailServerStandIn

/**
 * The two-panel host on a tablet in landscape: a mail tapped in the list opens beside it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
class SlideStackActivityTest {
    /**
     * JUnit makes a new test-class instance for each test method, so each test gets its own
     * server, and tearDown closes it.
     */
    private val server = MailServerStandIn.start()

    @After
    fun tearDown() = server.close()

    @Test
    fun mailOpensBesideTheList() {
        server.load(sampleData())
        // The portal reached by signing in is only a step here; the slide-stack host is then built
        // from a plain intent.
        startToSignIn(server).signIn("alice@example.org", "alice-password", MailPortalActivity::class.java)
        val host = Robolectric.buildActivity(SlideStackActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SlideStackActivity::class.java)).setup().get()
        val list = host.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits until the inbox has loaded into the list; texts() flattens the text views of every
        // row.
        awaitMain { list.texts().contains("bob@example.org") }
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.texts() == listOf("bob@example.org") }.performClick()
        awaitMain { host.supportFragmentManager.findFragmentByTag("MAILVIEWFRAGMENT")?.view != null }
        val mail = host.supportFragmentManager.findFragmentByTag("MAILVIEWFRAGMENT")!!.requireView()
        // The parent of the mail fragment's root view must be two_pane_container, so the mail sits
        // in the second pane next to the list.
        assertEquals(R.id.two_pane_container, (mail.parent as View).id)
    }
}
