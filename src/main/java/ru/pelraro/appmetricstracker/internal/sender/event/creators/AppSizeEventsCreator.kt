/*
 * Makes one event per AppSizeMetric in the session, with the byte count as a decimal string, and
 * none when nothing was measured.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.appsize.AppSizeMetric

/**
 * An event with the app's installed size, when the session measured it.
 */
internal class AppSizeEventsCreator : MetricEventsCreator() {

    override fun createEvents(sessionInfo: SessionInfo): List<Event> =
        sessionInfo.metrics<AppSizeMetric>().map {
            // Example: 52428800 bytes becomes size_bytes "52428800"; the value is sent as it is,
            // without grouping it into a range.
            Event(EVENT_NAME_APP_SIZE, mapOf(PARAM_NAME_SIZE to it.sizeBytes.toString()))
        }

    private companion object {

        const val EVENT_NAME_APP_SIZE = "app_metrics_app_size"
        const val PARAM_NAME_SIZE = "size_bytes"
    }
}
