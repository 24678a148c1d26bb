/*
 * Checks that the default events creators from EventsCreatorsBuilder turn a session's metrics into
 * analytics Event values. Each creator's createEvents output is flattened in the builder's order.
 * The tests fix the event names, the string-valued parameter maps, and an event order that follows
 * the creators, not the metrics. One test swaps in a SpeedEventsCreator with its own per-tag
 * bucketizer. Another shows that an empty session still yields the session event.
 */
package ru.pelraro.appmetricstracker.internal.sender.event

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelraro.appmetricstracker.api.sender.DataBucketizer
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.api.sender.EventsCreatorsBuilder
import ru.pelraro.appmetricstracker.internal.sender.event.creators.SpeedEventsCreator
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.anrmonitor.AnrMetric
import ru.pelraro.appmetricstracker.monitors.datasize.AppDataSizeMetric
import ru.pelraro.appmetricstracker.monitors.session.SessionCrashMetric
import ru.pelraro.appmetricstracker.monitors.session.SessionType
import ru.pelraro.appmetricstracker.monitors.session.SessionTypeMetric
import ru.pelraro.appmetricstracker.monitors.sessionduration.SessionDurationMetric
import ru.pelraro.appmetricstracker.monitors.speed.SpeedMetric
import ru.pelraro.appmetricstracker.monitors.startup.StartupMetric

@RunWith(RobolectricTestRunner::class)
class MetricEventsTest {

    /**
     * Concatenates the events of every creator in the builder's list order, so the expected lists
     * depend on that order; a fresh default builder is used unless one is passed.
     */
    private fun eventsOf(session: SessionInfo, builder: EventsCreatorsBuilder = EventsCreatorsBuilder()) =
        builder.eventsCreators.flatMap { it.createEvents(session) }

    @Test
    fun aSessionsMetricsBecomeAppMetricsEvents() {
        // The metrics are listed in an order unlike the expected events, which shows that the
        // output order comes from the creators and not from the session's list.
        val session = SessionInfo(
            listOf(
                SpeedMetric("open_mail", 250),
                SessionDurationMetric(45_000),
                SessionCrashMetric(false),
                AnrMetric(),
                AppDataSizeMetric(mapOf("data" to 300L, "caches" to 50L, "total" to 350L)),
                StartupMetric(1_200),
                SessionTypeMetric(SessionType.COLD)
            )
        )

        // All values become strings: 45000 ms falls in the "30000-60000" duration bucket, 1200 ms
        // startup in "1000-2000", and 250 ms speed in "100-300". With an AnrMetric present,
        // main_thread_hang is "true", while the sessions below without one give "false".
        assertEquals(
            listOf(
                Event("app_metrics_start", mapOf("type" to "cold")),
                Event("app_metrics_anr", emptyMap()),
                Event(
                    "app_metrics_session",
                    mapOf("termination_reason" to "REASON_USER_REQUESTED", "main_thread_hang" to "true", "duration_ms" to "45000", "duration_category" to "30000-60000")
                ),
                Event("app_metrics_startup_time", mapOf("time_ms" to "1200", "time_category" to "1000-2000", "type" to "cold")),
                Event("app_metrics_app_data_size", mapOf("data" to "300", "caches" to "50", "total" to "350")),
                Event("app_metrics_speed_measure", mapOf("tag" to "open_mail", "time_ms" to "250", "time_category" to "100-300"))
            ),
            eventsOf(session)
        )
    }

    @Test
    fun aRegisteredCreatorReplacesTheDefaultOneWithItsBucketsPerTag() {
        // Maps a time over 3000 ms to "slow" and anything else to "fast", only for the "search"
        // tag, so 4000 ms gives "slow".
        val bySearch = SpeedEventsCreator(speedBucketizers = mapOf("search" to DataBucketizer { if (it > 3_000) "slow" else "fast" }))
        // Registering under the SpeedEventsCreator class puts this instance in place of the
        // default creator of that class, and the size check below confirms it.
        val builder = EventsCreatorsBuilder().registerCreator(SpeedEventsCreator::class.java, bySearch)
        // "open_mail" has no entry in the bucketizer map, so its 20000 ms falls into the default
        // "5000+" bucket.
        val session = SessionInfo(listOf(SpeedMetric("search", 4_000), SpeedMetric("open_mail", 20_000)))

        assertEquals(
            listOf(
                Event("app_metrics_session", mapOf("main_thread_hang" to "false")),
                Event("app_metrics_speed_measure", mapOf("tag" to "search", "time_ms" to "4000", "time_category" to "slow")),
                Event("app_metrics_speed_measure", mapOf("tag" to "open_mail", "time_ms" to "20000", "time_category" to "5000+"))
            ),
            eventsOf(session, builder)
        )
        // The builder holds nine creators after the registration, the count expected when a
        // creator is replaced and not appended.
        assertEquals(9, builder.eventsCreators.size)
    }

    @Test
    fun anEmptySessionGivesOnlyTheSessionEvent() {
        // With no metrics, every creator but the session one yields nothing, and the session event
        // carries only main_thread_hang "false".
        assertEquals(listOf(Event("app_metrics_session", mapOf("main_thread_hang" to "false"))), eventsOf(SessionInfo(emptyList())))
    }
}
