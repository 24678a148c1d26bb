package ru.pelraro.appmetricstracker.monitors.startup

import ru.pelraro.appmetricstracker.api.AppMetric

/**
 * How long the app took to start, in ms.
 */
data class StartupMetric(val duration: Long) : AppMetric
