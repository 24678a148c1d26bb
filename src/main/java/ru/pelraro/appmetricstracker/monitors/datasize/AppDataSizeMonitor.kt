/*
 * Reports the app's storage footprint after app init. The init callback launches a coroutine on
 * the tracker's metrics scope, which asks a storage provider for sizes and records them as one
 * metric keyed by caches, data and total.
 */
package ru.pelraro.appmetricstracker.monitors.datasize

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.appmetricstracker.monitors.AppMonitor
import ru.pelraro.appmetricstracker.monitors.datasize.providers.StorageInfoProvider
import ru.pelraro.appmetricstracker.monitors.datasize.providers.StorageInfoProviderFactory

internal class AppDataSizeMonitor(
    private val appMetricsTracker: AppMetricsTracker,
    private val dataSizeInfoProviderFactory: StorageInfoProviderFactory,
) : AppMonitor {

    /**
     * The provider is built on first use inside the coroutine, so constructing the monitor never
     * calls the factory.
     */
    private val storageInfoProviderLazy = lazy {
        dataSizeInfoProviderFactory.create()
    }
    private val storageInfoProvider: StorageInfoProvider
        get() = storageInfoProviderLazy.value

    init {
        appMetricsTracker.appLifecycle().doOnAppInit(::calculateDataSize)
    }

    private fun calculateDataSize(): Job = appMetricsTracker.metricsScope().launch {
        val storageInfo = storageInfoProvider.getStorageInfo()
        val dataMap = mapOf(
            "caches" to storageInfo.caches,
            "data" to storageInfo.data,
            "total" to storageInfo.total,
        )
        appMetricsTracker.trackMetric(AppDataSizeMetric(dataMap))
    }

    private companion object
}
