package ru.pelraro.appmetricstracker.monitors.datasize

import ru.pelraro.appmetricstracker.api.AppMetric

/**
 * Sizes of the app's stored data in bytes, by part ("data", "caches", "total").
 */
data class AppDataSizeMetric(val sizes: Map<String, Long>) : AppMetric
