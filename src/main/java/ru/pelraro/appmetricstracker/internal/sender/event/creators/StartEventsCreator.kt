/*
 * Makes an app_metrics_start event for each SessionTypeMetric, with the session type's code as the
 * type parameter.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.session.SessionTypeMetric

/**
 * One event per start of the session, cold or hot.
 */
internal class StartEventsCreator : MetricEventsCreator() {

    override fun createEvents(sessionInfo: SessionInfo): List<Event> =
        sessionInfo.metrics<SessionTypeMetric>().map {
            // SessionTypeMetric has a serializer, so AppStateManager keeps at most one per
            // session, whether stored or live; the list therefore holds at most one event.
            Event(EVENT_NAME_START, mapOf(PARAM_NAME_SESSION_TYPE to it.sessionType.code))
        }

    private companion object {

        const val EVENT_NAME_START = "app_metrics_start"
        const val PARAM_NAME_SESSION_TYPE = "type"
    }
}
