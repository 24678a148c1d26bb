/*
 * Checks how GoToActionAnalyticTrackerImpl removes repeated events, using a LifecycleOwner whose
 * state the test sets directly. Shown events are sent once per message id while the owner stays
 * resumed, and clicks are sent every time. Once the owner drops to CREATED, the same id is sent
 * again.
 */
package ru.pelraro.analytics.gotoaction

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import ru.pelraro.dependencies.BaseModule

@RunWith(RobolectricTestRunner::class)
class GoToActionAnalyticTrackerTest {

    private val owner = object : LifecycleOwner {
        // createUnsafe gives a registry that does not check which thread changes its state.
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    /**
     * Only GoToAction lines, in the order they were logged.
     */
    private fun events() = ShadowLog.getLogsForTag("MailAppAnalytics").map { it.msg }.filter { it.startsWith("GoToAction") }

    @Test
    fun shownIsSentOncePerMessageUntilTheProcessStopsAndEveryClickIsSent() {
        // The tracker is built while the owner is already resumed.
        owner.registry.currentState = Lifecycle.State.RESUMED
        val analyticsKt = BaseModule.provideMailAnalyticsKt(RuntimeEnvironment.getApplication())
        val tracker = GoToActionAnalyticTrackerImpl(analyticsKt, owner)

        tracker.sendGoToActionButtonInMailsListShown("m1")
        tracker.sendGoToActionButtonInMailsListShown("m1")
        tracker.sendGoToActionButtonInMailsListShown("m2")
        tracker.sendGoToActionButtonInMailsListClicked("m1")
        tracker.sendGoToActionButtonInMailsListClicked("m1")
        // Dropping to CREATED ends the stretch in which repeats of m1 were held back.
        owner.registry.currentState = Lifecycle.State.CREATED
        tracker.sendGoToActionButtonInMailsListShown("m1")

        assertEquals(
            listOf(
                "GoToAction_MailsList_Shown {message_id=m1}",
                "GoToAction_MailsList_Shown {message_id=m2}",
                "GoToAction_MailsList_Clicked {message_id=m1}",
                "GoToAction_MailsList_Clicked {message_id=m1}",
                "GoToAction_MailsList_Shown {message_id=m1}",
            ),
            events()
        )
    }
}
