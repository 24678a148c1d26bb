package ru.pelraro.appmetricstracker.monitors.traffic

import ru.pelraro.appmetricstracker.api.AppMetric

/**
 * Network traffic of the requests marked with [tag], in bytes received and sent.
 */
data class TaggedTrafficMetric(val tag: String, val rxBytes: Long, val txBytes: Long) : AppMetric
