package ru.pelraro.appmetricstracker.monitors.datasize.providers

/**
 * Storage taken by the app, in bytes.
 */
internal data class AppStorageInfo(val data: Long, val caches: Long, val total: Long)
