package ru.pelraro.appmetricstracker.monitors.appsize

import ru.pelraro.appmetricstracker.api.AppMetric

/**
 * Size of the installed app itself, in bytes.
 */
data class AppSizeMetric(val sizeBytes: Long) : AppMetric
