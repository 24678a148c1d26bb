/*
 * Makes one event per AppDataSizeMetric, copying each part's byte count into a string parameter
 * named after that part.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.datasize.AppDataSizeMetric

/**
 * An event with the sizes of the app's stored data, one parameter per part, when the session
 * measured them.
 */
internal class AppDataSizeEventsCreator : MetricEventsCreator() {

    /**
     * Example: sizes data 100 and caches 20 become the parameters data "100" and caches "20"; an
     * empty map gives an event without parameters.
     */
    override fun createEvents(sessionInfo: SessionInfo): List<Event> =
        sessionInfo.metrics<AppDataSizeMetric>().map { metric ->
            Event(EVENT_NAME_APP_DATA_SIZE, metric.sizes.mapValues { it.value.toString() })
        }

    private companion object {

        const val EVENT_NAME_APP_DATA_SIZE = "app_metrics_app_data_size"
    }
}
