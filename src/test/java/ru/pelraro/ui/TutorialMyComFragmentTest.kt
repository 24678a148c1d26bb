/*
 * Drives the tutorial fragment inside a host activity that records the sign-in messages its
 * screens send. The fragment is added over the content view with a tag and a back-stack entry, and
 * then its next button is clicked three times. The first two clicks only turn the pager's pages.
 * The third removes the fragment and sends exactly one message, asking for the login screen with
 * the MYCOM service resources.
 */
package ru.pelraro.ui

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.my.mail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.pelraro.auth.AuthMessageCallback
import ru.pelraro.auth.EmailServiceResources
import ru.pelraro.auth.Message
import ru.pelraro.testing.HiltHostActivity
import ru.pelraro.testing.awaitMain

@RunWith(RobolectricTestRunner::class)
class TutorialMyComFragmentTest {

    /** A sign-in host: it takes the messages of its screens. */
    class Host : HiltHostActivity(), AuthMessageCallback {
        /**
         * Every message the fragment hands to the host, in order; the test asserts on its size and
         * content.
         */
        val messages = ArrayList<Message>()
        override fun onMessageHandle(message: Message) {
            messages.add(message)
        }
    }

    @Test
    fun nextPagesThroughTheTutorialAndOnTheLastPageClosesItForTheLoginScreen() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, TutorialMyComFragment(), "tutorial").addToBackStack(null).commit()
        // The add is committed asynchronously, so the test waits until the tagged fragment has a
        // view before looking inside it.
        awaitMain { host.supportFragmentManager.findFragmentByTag("tutorial")?.view != null }
        val tutorial = host.supportFragmentManager.findFragmentByTag("tutorial")!!.requireView()
        val pager = tutorial.findViewById<ViewPager>(R.id.view_pager)
        val next = tutorial.findViewById<View>(R.id.next)

        // Two clicks move the pager from page 0 to page 2, and no message is sent while the pages
        // turn.
        next.performClick()
        next.performClick()
        assertEquals(2, pager.currentItem)
        assertTrue(host.messages.isEmpty())
        // On page 2 the third click closes the tutorial instead of turning the page.
        next.performClick()
        awaitMain { host.supportFragmentManager.findFragmentByTag("tutorial") == null }

        val message = host.messages.single()
        assertEquals(Message.Id.START_LOGIN_SCREEN, message.id)
        assertEquals(EmailServiceResources.MailServiceResources.MYCOM, message.serviceResources)
    }
}
