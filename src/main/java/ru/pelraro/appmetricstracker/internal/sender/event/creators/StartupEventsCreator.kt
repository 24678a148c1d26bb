/*
 * Builds at most one startup-time event from the session's first StartupMetric. The event holds
 * its duration, a duration category and the session type code. When there is no startup metric, no
 * event is produced.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.StartupBucketizer
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.MetricParams
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.session.SessionTypeMetric
import ru.pelraro.appmetricstracker.monitors.startup.StartupMetric

internal class StartupEventsCreator(
    private val paramsFiller: (MutableMap<String, String>, StartupMetric) -> Unit = { _, _ -> },
    private val startupBucketizer: DataBucketizer<Long> = StartupBucketizer
) : MetricEventsCreator() {

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        val startup = sessionInfo.metrics<StartupMetric>().firstOrNull()

        // Filler output goes in first, so time_ms and time_category overwrite any keys of the same
        // name that it sets.
        val params = startup?.let { metric ->
            MetricParams(metric, mutableMapOf<String, String>().apply {
                paramsFiller(this, metric)
                put(PARAM_NAME_STARTUP_DURATION, metric.duration.toString())
                put(PARAM_NAME_STARTUP_DURATION_BUCKET, startupBucketizer(metric.duration))
            })
        }?.params ?: return emptyList()

        // A SessionTypeMetric is required once a startup metric exists; if none is recorded, !!
        // throws a NullPointerException.
        val type = sessionInfo.metrics<SessionTypeMetric>().firstOrNull()!!
        val typeParams = MetricParams(type, mutableMapOf<String, String>().apply {
            put(PARAM_NAME_SESSION_TYPE, type.sessionType.code)
        }).params

        // On a key clash the right-hand typeParams win, so the type entry overrides any "type" key
        // supplied by the filler.
        return listOf(Event(EVENT_NAME_STARTUP, params + typeParams))
    }

    private companion object {

        const val EVENT_NAME_STARTUP = "app_metrics_startup_time"

        const val PARAM_NAME_STARTUP_DURATION = "time_ms"
        const val PARAM_NAME_STARTUP_DURATION_BUCKET = "time_category"
        const val PARAM_NAME_SESSION_TYPE = "type"

    }

}
