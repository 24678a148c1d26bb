package ru.pelraro.appmetricstracker.monitors.speed

import ru.pelraro.appmetricstracker.api.AppMetric

/**
 * How long the operation named by [tag] took, in ms.
 */
data class SpeedMetric(val tag: String, val duration: Long) : AppMetric
