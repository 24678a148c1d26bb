/*
 * Turns one session's metrics into a single summary event that records how the session ended,
 * whether a main-thread hang was recorded and how long the session lasted. Each private builder
 * reads only the first metric of its type and returns a string map, which is empty when that
 * metric is absent. createEvents then joins the three maps. The injected fillers let callers add
 * extra parameters to the termination and duration parts.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.DataBucketizer
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.SessionDurationBucketizer
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.MetricParams
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.internal.utils.isAndroid
import ru.pelraro.appmetricstracker.monitors.anrmonitor.AnrMetric
import ru.pelraro.appmetricstracker.monitors.exitreason.ExitReason
import ru.pelraro.appmetricstracker.monitors.exitreason.ExitReasonMetric
import ru.pelraro.appmetricstracker.monitors.session.SessionCrashMetric
import ru.pelraro.appmetricstracker.monitors.sessionduration.SessionDurationMetric

internal class SessionInfoEventsCreator(
    private val sessionDurationParamsFiller: (MutableMap<String, String>, SessionDurationMetric) -> Unit = { _, _ -> },
    private val exitReasonParamsFiller: (MutableMap<String, String>, ExitReasonMetric) -> Unit = { _, _ -> },
    private val crashParamsFiller: (MutableMap<String, String>, SessionCrashMetric) -> Unit = { _, _ -> },
    private val sessionDurationBucketizer: DataBucketizer<Long> = SessionDurationBucketizer
) : MetricEventsCreator() {

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        // Map plus keeps the right-hand value when keys clash, so duration entries override hang
        // and termination entries if a filler reuses a key. The event is emitted even with no
        // metrics, because the hang flag is always present.
        val allEvents = buildTerminationParams(sessionInfo) +
                buildMainThreadHangParams(sessionInfo) +
                buildSessionDurationParams(sessionInfo)

        return listOf(Event(EVENT_NAME_SESSION_INFO, allEvents))
    }

    private fun buildMainThreadHangParams(sessionInfo: SessionInfo): Map<String, String> {
        val anrMetric = sessionInfo.metrics<AnrMetric>().firstOrNull()

        // Only presence matters here: any recorded AnrMetric gives "true", and no AnrMetric gives
        // "false".
        val isHappened = anrMetric != null
        return mapOf(PARAM_NAME_MAIN_THREAD_HANG to isHappened.toString())
    }

    private fun buildSessionDurationParams(sessionInfo: SessionInfo): Map<String, String> {
        return sessionInfo.metrics<SessionDurationMetric>().firstOrNull()?.let { duration ->
            MetricParams(duration, mutableMapOf<String, String>().apply {
                // The filler runs before the fixed puts, so it cannot replace duration_ms or
                // duration_category.
                sessionDurationParamsFiller(this, duration)
                put(PARAM_NAME_SESSION_DURATION, duration.durationMs.toString())
                put(PARAM_NAME_SESSION_DURATION_BUCKET, sessionDurationBucketizer(duration.durationMs))
            })
        }?.params.orEmpty()
    }

    private fun buildTerminationParams(sessionInfo: SessionInfo): Map<String, String> {
        return if (isAndroid()) {
            // This return leaves the whole function, so a missing metric adds no termination key.
            // The other branch of the isAndroid() check does the same.
            val exitReason = sessionInfo.metrics<ExitReasonMetric>().firstOrNull() ?: return emptyMap()

            MetricParams(exitReason, mutableMapOf<String, String>().apply {
                put(PARAM_NAME_TERMINATION_REASON, exitReason.reason.name)
                // Here the filler runs after the reason is put, so it may overwrite
                // termination_reason. The crash branch below has the same order.
                exitReasonParamsFiller(this, exitReason)
            }).params
        } else {
            val sessionCrash = sessionInfo.metrics<SessionCrashMetric>().firstOrNull() ?: return emptyMap()

            // A session where hasCrashed() is true is reported with REASON_CRASH's name, and any
            // other session with REASON_USER_REQUESTED's name.
            val terminationReason = if (sessionCrash.hasCrashed()) {
                ExitReason.REASON_CRASH
            } else {
                ExitReason.REASON_USER_REQUESTED
            }

            MetricParams(sessionCrash, mutableMapOf<String, String>().apply {
                put(PARAM_NAME_TERMINATION_REASON, terminationReason.name)
                crashParamsFiller(this, sessionCrash)
            }).params
        }
    }

    private companion object {

        const val EVENT_NAME_SESSION_INFO = "app_metrics_session"
        const val PARAM_NAME_TERMINATION_REASON = "termination_reason"
        const val PARAM_NAME_MAIN_THREAD_HANG = "main_thread_hang"
        const val PARAM_NAME_SESSION_DURATION = "duration_ms"
        const val PARAM_NAME_SESSION_DURATION_BUCKET = "duration_category"

    }

}
