/*
 * Turns each AnrMetric of the session into one event with no parameters, so the number of events
 * equals the number of hangs; a session with none gives an empty list.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.anrmonitor.AnrMetric

/**
 * One event per main-thread hang of the session.
 */
internal class AnrEventsCreator : MetricEventsCreator() {

    /**
     * AnrMetric has no serializer, so hangs only arrive here through startNewSession, never from a
     * stored session.
     */
    override fun createEvents(sessionInfo: SessionInfo): List<Event> =
        sessionInfo.metrics<AnrMetric>().map { Event(EVENT_NAME_ANR, emptyMap()) }

    private companion object {

        const val EVENT_NAME_ANR = "app_metrics_anr"
    }
}
