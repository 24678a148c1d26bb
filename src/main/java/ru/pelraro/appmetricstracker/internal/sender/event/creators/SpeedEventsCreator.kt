/*
 * Emits one speed-measurement event for each recorded SpeedMetric, in the order they are listed.
 * Each event carries the metric's tag, its duration and a duration category. The category comes
 * from the bucketizer registered for that tag, or from the default one with a logged warning.
 */
package ru.pelraro.appmetricstracker.internal.sender.event.creators

import android.util.Log
import ru.pelraro.appmetricstracker.api.sender.DataBucketizer
import ru.pelraro.appmetricstracker.api.sender.Event
import ru.pelraro.appmetricstracker.internal.sender.bucketizers.SpeedBucketizer
import ru.pelraro.appmetricstracker.internal.sender.event.MetricEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.MetricParams
import ru.pelraro.appmetricstracker.internal.session.SessionInfo
import ru.pelraro.appmetricstracker.monitors.speed.SpeedMetric

internal class SpeedEventsCreator(
    private val paramsFiller: (MutableMap<String, String>, SpeedMetric) -> Unit = { _, _ -> },
    private val speedBucketizers: Map<String, DataBucketizer<Long>> = emptyMap(),
    private val defaultSpeedBucketizer: DataBucketizer<Long> = SpeedBucketizer
) : MetricEventsCreator() {

    override fun createEvents(sessionInfo: SessionInfo): List<Event> {
        // Metrics that share a tag are not merged: each one becomes its own event.
        return sessionInfo.metrics<SpeedMetric>()
            .map { createEventContent(it) }
            .map { Event(EVENT_NAME_SPEED, it.params) }
    }

    private fun createEventContent(metric: SpeedMetric): MetricParams<SpeedMetric> {
        return mutableMapOf<String, String>().apply {
            // Filler entries are written first, so the tag, time_ms and time_category puts below
            // overwrite any keys of the same name that it adds.
            paramsFiller(this, metric)

            // A tag with no entry in speedBucketizers is categorised by defaultSpeedBucketizer.
            // With the default empty map, every tag takes this path.
            val speedBucketizer = speedBucketizers[metric.tag] ?: run {
                defaultSpeedBucketizer
            }

            put(PARAM_NAME_SPEED_TAG, metric.tag)
            put(PARAM_NAME_SPEED_DURATION, metric.duration.toString())
            put(PARAM_NAME_SPEED_DURATION_BUCKET, speedBucketizer(metric.duration))

            // The warning is logged once for each such metric, so several measurements with an
            // unregistered tag each produce a log line.
            if (!speedBucketizers.containsKey(metric.tag)) {
                Log.w(TAG, "Bucketizer for ${metric.tag} not found, using default bucketizer")
            }
        }.let { MetricParams(metric, it) }
    }

    private companion object {

        const val EVENT_NAME_SPEED = "app_metrics_speed_measure"

        const val PARAM_NAME_SPEED_TAG = "tag"
        const val PARAM_NAME_SPEED_DURATION = "time_ms"
        const val PARAM_NAME_SPEED_DURATION_BUCKET = "time_category"

        const val TAG = "SpeedEventsCreator"
    }
}
