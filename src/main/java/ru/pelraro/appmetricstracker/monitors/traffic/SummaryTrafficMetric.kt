package ru.pelraro.appmetricstracker.monitors.traffic

import ru.pelraro.appmetricstracker.api.AppMetric

/**
 * Network traffic of the app in the session, in bytes received and sent.
 */
data class SummaryTrafficMetric(val rxBytes: Long, val txBytes: Long) : AppMetric
