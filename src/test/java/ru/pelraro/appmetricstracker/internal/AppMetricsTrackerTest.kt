/*
 * Runs AppMetricsTrackerImpl on the main looper to check which session events it sends and when.
 * Each tracker observes app lifecycle calls, and the test drives it through onAppBackground and
 * onAppForeground. The looper's clock is advanced for time spent in the background. A session's
 * events are sent only when a later start ends it: a foreground return after the background
 * timeout, or a new tracker finding a session stored in the app_metrics_session preferences. Every
 * tracker started here is removed after the test, and the earlier crash handler is restored.
 */
package ru.pelraro.appmetricstracker.internal

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.vk.lifecycle.AppLifecycleDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.appmetricstracker.api.config.AppMetricsLogger
import ru.pelraro.appmetricstracker.api.config.TrackerConfig
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.api.sender.EventsCreator
import ru.pelraro.appmetricstracker.api.sender.EventsCreatorsBuilder
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.utils.Locator
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppMetricsTrackerTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Events passed to the send callback, in order.
     */
    private val events = ArrayList<Event>()
    private val trackers = ArrayList<AppMetricsTracker>()
    /**
     * Captured when the test object is built, before any tracker installs its own handler, so that
     * After can restore it.
     */
    private val handlerBefore = Thread.getDefaultUncaughtExceptionHandler()
    private val activity = Robolectric.buildActivity(Activity::class.java).get()

    /** The app's own tracker, started with the app, is taken off, with the session it stored. */
    @Before
    fun takeTheAppsTrackerOff() {
        // Unregistering the app's tracker means the lifecycle calls below reach only the trackers
        // made here.
        AppLifecycleDispatcher.removeObserver(Locator.locate(app, AppMetricsTracker::class.java).appLifecycle())
        // commit writes synchronously, so the first tracker here finds no earlier session.
        app.getSharedPreferences("app_metrics_session", Context.MODE_PRIVATE).edit().clear().commit()
    }

    @After
    fun forgetTrackers() {
        trackers.forEach { AppLifecycleDispatcher.removeObserver(it.appLifecycle()) }
        Thread.setDefaultUncaughtExceptionHandler(handlerBefore)
    }

    /**
     * With ms at 0 this runs only work that is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A tracker as the app makes it, with its monitors' work on the main looper. */
    private fun startTracker(
        config: TrackerConfig = TrackerConfig.Builder().build(),
        creators: List<EventsCreator> = EventsCreatorsBuilder().eventsCreators
    ) = AppMetricsTrackerImpl(app, config, { events += it }, creators, CoroutineScope(Dispatchers.Main)).also { trackers += it }

    /** The session monitor's clock (System.currentTimeMillis) follows the main looper's, so stays take no real time. */
    @Test
    @Config(instrumentedPackages = ["ru.pelraro.appmetricstracker.monitors.session"])
    fun monitorsRecordTheSessionThatAHotStartEnds() {
        val crashes = ArrayList<Throwable>()
        // Records what reaches the handler in place before the tracker starts.
        Thread.setDefaultUncaughtExceptionHandler { _, error -> crashes += error }
        // A background stay longer than 10 seconds ends the session.
        val config = TrackerConfig.Builder().apply { configureSession { backgroundTimeoutSeconds = 10 } }.build()
        val lifecycle = startTracker(config).appLifecycle()
        idle()

        // a short stay in the background keeps the session, and its duration counts on after it
        lifecycle.onAppBackground()
        // A 5,000 ms background stay, under the 10 s timeout.
        idle(5_000)
        lifecycle.onAppForeground(activity)
        idle()
        // a crash is recorded, then handed to the handler that was there before
        val crash = IllegalStateException("boom")
        // Calls the handler the tracker installed; it records the crash and passes it to the
        // handler set above.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        assertEquals(listOf(crash), crashes)
        // Nothing is sent yet, because the session is still open.
        assertTrue(events.isEmpty())

        // a stay longer than the timeout ends the session: its events are sent
        lifecycle.onAppBackground()
        // 11,000 ms is over the timeout, so the next foreground ends the session.
        idle(11_000)
        lifecycle.onAppForeground(activity)

        assertEquals(listOf("app_metrics_start", "app_metrics_session", "app_metrics_app_data_size"), events.map { it.name })
        // A tracker's first start is reported as cold.
        assertEquals(mapOf("type" to "cold"), events[0].params)
        // termination_reason is REASON_CRASH because of the crash recorded above. duration_ms is
        // 5000: the only clock advance inside the session was the 5,000 ms background stay. 5000
        // falls in the 0-10000 category.
        assertEquals(
            mapOf("termination_reason" to "REASON_CRASH", "main_thread_hang" to "false", "duration_ms" to "5000", "duration_category" to "0-10000"),
            events[1].params
        )
        val sizes = events[2].params.mapValues { it.value.toLong() }
        // Only total = data + caches is checked, since the real sizes depend on the files present.
        assertEquals(sizes.getValue("data") + sizes.getValue("caches"), sizes.getValue("total"))
    }

    @Test
    fun aSessionThatItsProcessDidNotEndIsSentAtTheNextStart() {
        val lifecycle = startTracker().appLifecycle()
        idle()
        lifecycle.onAppBackground()
        idle(3_000)
        lifecycle.onAppForeground(activity)
        idle()
        // The session is stored, not sent, while this tracker runs.
        assertTrue(events.isEmpty())

        // A second tracker, as at a new start, sends the stored session. Its 3000 ms comes from
        // the 3,000 ms background stay, and it has no termination_reason.
        startTracker()

        assertEquals(
            listOf(
                Event("app_metrics_start", mapOf("type" to "cold")),
                Event("app_metrics_session", mapOf("main_thread_hang" to "false", "duration_ms" to "3000", "duration_category" to "0-10000"))
            ),
            events
        )
    }

    @Test
    fun unreadableStoredMetricsAndFailingCreatorsAreReportedAndTheRestIsSent() {
        // Stored data a tracker reads at start: session_duration holds cut-off JSON, while session
        // holds a valid record with code HOT.
        app.getSharedPreferences("app_metrics_session", Context.MODE_PRIVATE).edit()
            .putString("session_duration", "{\"duration\":")
            .putString("session", "{\"code\":\"HOT\"}")
            .commit()
        val errors = ArrayList<String?>()
        val config = TrackerConfig.Builder().apply {
            configureLogging {
                errorLogger = object : AppMetricsLogger {
                    override fun reportError(error: Throwable, message: String?) { errors += message }
                }
            }
        }.build()
        val failing = object : EventsCreator {
            override fun createEvents(sessionInfo: SessionInfo): List<Event> = error("no events today")
        }

        startTracker(config, listOf(failing) + EventsCreatorsBuilder().eventsCreators)

        // Both errors reach the configured logger, the unreadable metric first, and the failing
        // creator does not stop the other creators.
        assertEquals(listOf("Stored metric session_duration cannot be read", "${failing.javaClass.simpleName} failed"), errors)
        // The readable stored session record makes this start hot.
        assertEquals(Event("app_metrics_start", mapOf("type" to "hot")), events.first())
    }
}
