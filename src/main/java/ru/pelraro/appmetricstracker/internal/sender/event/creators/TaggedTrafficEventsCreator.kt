/*
 * Makes one event per TaggedTrafficMetric, with its tag and its received and sent byte counts as
 * parameters.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.traffic.TaggedTrafficMetric

/**
 * One event per traffic tag counted in the session.
 */
internal class TaggedTrafficEventsCreator : MetricEventsCreator() {

    override fun createEvents(sessionInfo: SessionInfo): List<Event> =
        sessionInfo.metrics<TaggedTrafficMetric>().map {
            // Metrics with the same tag are not merged: two for tag x give two events, newest
            // first. Because this kind has no serializer, a value tracked twice is also sent
            // twice.
            Event(
                EVENT_NAME_TAGGED_TRAFFIC,
                mapOf(PARAM_NAME_TAG to it.tag, PARAM_NAME_RX to it.rxBytes.toString(), PARAM_NAME_TX to it.txBytes.toString())
            )
        }

    private companion object {

        const val EVENT_NAME_TAGGED_TRAFFIC = "app_metrics_tagged_traffic"
        const val PARAM_NAME_TAG = "tag"
        const val PARAM_NAME_RX = "rx_bytes"
        const val PARAM_NAME_TX = "tx_bytes"
    }
}
