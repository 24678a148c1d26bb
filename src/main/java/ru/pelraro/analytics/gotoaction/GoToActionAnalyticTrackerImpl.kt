/*
 * Sends analytics events for the "go to action" button in the mail list. Every click is forwarded,
 * but a "shown" event is sent only once per message id, tracked in a set that is created lazily on
 * the first shown event. The constructor registers the tracker as a lifecycle observer. On each
 * ON_STOP the set is cleared, so a message shown again afterwards sends a new shown event.
 */
package ru.pelraro.analytics.gotoaction

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import ru.pelraro.analytics.MailAnalyticsKt
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "GoToActionAnalyticTrackerImpl", logLevel = Level.D)
class GoToActionAnalyticTrackerImpl(
    private val analyticsKt: MailAnalyticsKt,
    lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get(),
) : GoToActionAnalyticTracker, LifecycleEventObserver {

    companion object {
        private val LOG = Log.getLog(GoToActionAnalyticTrackerImpl::class.java)
    }

    /**
     * The lazy delegate is kept as its own field so that refresh can call isInitialized without
     * creating the set just to check it.
     */
    private val sentEventShowMessageIdDelegate = lazy { mutableSetOf<String>() }

    private val sentEventShowMessageId: MutableSet<String> by sentEventShowMessageIdDelegate

    init {
        // With the default process owner, ON_STOP comes when the app moves to the background, so
        // deduplication lasts for one foreground period.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    private fun refresh() {
        // Do not create the set only to clear it
        if (sentEventShowMessageIdDelegate.isInitialized() && sentEventShowMessageId.isNotEmpty()) {
            LOG.d("GoToAction analytic refresh")
            sentEventShowMessageId.clear()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_STOP resets the set; every other event is ignored.
        if (Lifecycle.Event.ON_STOP == event) refresh()
    }

    override fun sendGoToActionButtonInMailsListClicked(messageId: String) {
        LOG.i("Sent analytic event GoToAction clicked for message id: $messageId")
        // Clicks skip deduplication, so each call reaches analyticsKt.
        analyticsKt.sendGoToActionButtonInMailsListClicked(messageId = messageId)
    }

    override fun sendGoToActionButtonInMailsListShown(messageId: String) {
        // For example, the first call with "a" records and sends it, and a second call with "a"
        // returns here until ON_STOP clears the set.
        if (alreadySent(messageId = messageId)) return
        LOG.i("Sent analytic event GoToAction shown for message id: $messageId")
        analyticsKt.sendGoToActionButtonInMailsListShown(messageId = messageId)
    }

    /**
     * The add call also records the id. It returns false when the id is already present, so the
     * negation is true only for duplicates.
     */
    private fun alreadySent(messageId: String): Boolean = !sentEventShowMessageId.add(messageId)

}
