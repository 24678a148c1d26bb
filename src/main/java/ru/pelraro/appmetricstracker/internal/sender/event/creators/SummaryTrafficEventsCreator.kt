/*
 * Makes one event per SummaryTrafficMetric, with the received and sent byte counts as decimal
 * strings.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.traffic.SummaryTrafficMetric

/**
 * An event with the app's network traffic in the session, when it was counted.
 */
internal class SummaryTrafficEventsCreator : MetricEventsCreator() {

    override fun createEvents(sessionInfo: SessionInfo): List<Event> =
        sessionInfo.metrics<SummaryTrafficMetric>().map {
            // This kind has no serializer, so every tracked value stays in the session and gives
            // its own event, newest first; values of a process that died are never sent.
            Event(EVENT_NAME_TRAFFIC, mapOf(PARAM_NAME_RX to it.rxBytes.toString(), PARAM_NAME_TX to it.txBytes.toString()))
        }

    private companion object {

        const val EVENT_NAME_TRAFFIC = "app_metrics_traffic"
        const val PARAM_NAME_RX = "rx_bytes"
        const val PARAM_NAME_TX = "tx_bytes"
    }
}
