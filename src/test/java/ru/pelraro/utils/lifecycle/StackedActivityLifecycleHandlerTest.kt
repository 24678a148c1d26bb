/*
 * Checks the activity stack kept by the lifecycle handler. The handler is found through Locator
 * after DataCoreServices.register and is the same object as app.lifecycleHandler. A newly started
 * activity goes on top and gets onEnterTop, while the one below gets onLeaveTop. Stopping the top
 * one hands the top back to the one below. The visibility listener hears foreground when the first
 * activity starts and background when the last one stops.
 */
package ru.pelraro.utils.lifecycle

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.MailApplication
import ru.pelraro.testing.DataCoreServices
import ru.pelraro.utils.Locator

@RunWith(RobolectricTestRunner::class)
class StackedActivityLifecycleHandlerTest {

    /**
     * Records each top-state change so their order can be asserted.
     */
    class TopActivity : Activity(), OnTopStateListener {
        val calls = ArrayList<String>()
        override fun onEnterTop() { calls += "enter" }
        override fun onLeaveTop() { calls += "leave" }
    }

    @Test
    fun theTopActivityAndTheAppVisibilityFollowStartedActivities() {
        val app = RuntimeEnvironment.getApplication() as MailApplication
        DataCoreServices.register(app)
        val handler = Locator.from(app).locate(ActivityLifecycleHandler::class.java)
        assertSame(app.lifecycleHandler, handler)
        val visibility = ArrayList<String>()
        handler.addAppVisibilityListener(object : StackedActivityLifecycleHandler.AppVisibilityListener {
            override fun onForeground(activity: Activity) { visibility += "foreground" }
            override fun onBackground(activity: Activity) { visibility += "background" }
        })

        val first = Robolectric.buildActivity(TopActivity::class.java).setup()
        val second = Robolectric.buildActivity(TopActivity::class.java).setup()
        // The block gets a reference to the top activity, which is the second one started.
        assertSame(second.get(), handler.performOnTopActivity { it?.get() })
        assertEquals(listOf("enter", "leave"), first.get().calls)
        assertEquals(listOf("enter"), second.get().calls)

        // Stopping the second returns the top to the first, so the first gets a second enter and
        // the second a leave.
        second.pause().stop()
        assertEquals(listOf("enter", "leave", "enter"), first.get().calls)
        assertEquals(listOf("enter", "leave"), second.get().calls)
        assertFalse(handler.isActivityInForeground(second.get()))
        assertTrue(handler.isActivityInForeground(first.get()))

        first.pause().stop()
        // With both stopped, no activity is on top and the block gets null.
        assertEquals(null, handler.performOnTopActivity { it })
        // Starting the second activity did not repeat foreground; each event came exactly once.
        assertEquals(listOf("foreground", "background"), visibility)
    }
}
