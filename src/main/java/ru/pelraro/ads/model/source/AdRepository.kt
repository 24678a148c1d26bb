/*
 * Keeps an ad config cached locally, refreshes it from a remote source when it has expired, and
 * publishes filtered folder banners to collectors through a shared flow. On construction a
 * coroutine reads the local config once; loadConfig waits for it, emits the cached banners if
 * there are any, then fetches and saves a new config, rereads it, and may fetch again excluding
 * the banner ids it just emitted. filterConfig keeps each result in lastConfig for the next call's
 * type comparison.
 */
package ru.pelraro.ads.model.source

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.data.AdConfig
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.source.local.AdLocalSource
import ru.pelraro.ads.model.source.local.filter.AdConfigFilter
import ru.pelraro.ads.model.source.local.filter.ClosedFilter
import ru.pelraro.ads.model.source.local.filter.ParallaxFilter
import ru.pelraro.ads.model.source.local.filter.TypeComparisonFilter
import ru.pelraro.ads.model.source.local.filter.applyFilters
import ru.pelraro.ads.model.source.remote.AdRemoteSource
import ru.pelraro.util.log.Logger

internal class AdRepository(
    private val localSource: AdLocalSource,
    private val remoteSource: AdRemoteSource,
    private val configuration: AdConfiguration,
    private val logger: Logger
) {

    private var lastConfig: AdConfig? = null
    /**
     * Created with no replay or buffer, so a list emitted while nobody collects is dropped.
     */
    private val foldersFlow = MutableSharedFlow<List<FolderBanner>>()
    val folderBanners: SharedFlow<List<FolderBanner>> = foldersFlow.asSharedFlow()

    private val preloadJob = MainScope().launch {
        logger.debug("preload ad config cache from db")
        localSource.loadConfig()
    }

    private suspend fun emitFolderBanners(
        adConfig: AdConfig,
        preserveType: Boolean,
        showPlaceholders: Boolean = false
    ) {
        logger.debug(
            "emit subscriptions:${foldersFlow.subscriptionCount.value} showPlaceholders:$showPlaceholders config:$adConfig"
        )
        val folderBanners = filterConfig(adConfig, preserveType).banners.mapNotNull { it as? FolderBanner }
        // Banners whose contents have no priority get index -1 and sort first; for indices 2, -1,
        // 0 the order becomes -1, 0, 2.
        val mapped = folderBanners
            .sortedBy { provider ->
                provider.contents.indexOfFirst { it.priority != null }
            }
            .map { it.withPlaceholders(showPlaceholders) }
        foldersFlow.emit(mapped)
    }

    private fun isConfigExpired(adConfig: AdConfig): Boolean {
        // -1 means no override; the TTL from the config itself is used
        val expiration = configuration.configTtl.takeIf { it != -1 } ?: adConfig.ttl
        // For ttl 60 and timestamp 1_000_000 ms, the config counts as expired once the clock
        // passes 1_060_000.
        return adConfig.timestamp + TimeUnit.SECONDS.toMillis(
            expiration.toLong()
        ) < System.currentTimeMillis()
    }

    private suspend fun loadNewConfig(excludeBanners: List<Long> = emptyList()) {
        logger.debug("load new remote config")
        // A null fetch result saves nothing, so the local cache is left as it was.
        remoteSource.fetchConfig(
            excludeBanners = excludeBanners
        )?.let { localSource.saveConfig(it) }
    }

    fun filterConfig(config: AdConfig, saveTypes: Boolean): AdConfig {
        val filters = mutableListOf<AdConfigFilter>()
        // On the first call lastConfig is still null when the comparison filter is built.
        if (saveTypes) filters.add(TypeComparisonFilter(lastConfig, configuration.comparedTypes))
        filters.add(ClosedFilter())
        filters.add(ParallaxFilter())
        lastConfig = config.applyFilters(filters)
        return lastConfig as AdConfig
    }

    suspend fun loadConfig(preserveType: Boolean) {
        logger.debug("load ad config")
        // Waiting here keeps this read from running before the startup read has finished.
        preloadJob.join()
        val cachedConfig = localSource.loadConfig()
        val isPreloadExpired = localSource.isCacheExpired
        // No cached config is treated as expired, which forces a remote fetch.
        val isConfigExpired = cachedConfig?.let { isConfigExpired(it) } ?: true

        cachedConfig?.let {
            // Placeholders are shown only when both the preload cache and the config have expired.
            emitFolderBanners(
                it,
                preserveType,
                isPreloadExpired && isConfigExpired
            )
        }

        logger.debug(
            "isConfigExpired:$isConfigExpired isPreloadExpired:$isPreloadExpired preloadEnabled:${cachedConfig?.isPreloadEnabled}"
        )

        if (!isConfigExpired) {
            return
        }
        loadNewConfig()

        val newConfig = localSource.loadConfig()
        if (newConfig == null) {
            if (isPreloadExpired) {
                // Clears any banners shown before, but only when the preload cache has expired.
                foldersFlow.emit(emptyList())
            }
            return
        } else if (!newConfig.isPreloadEnabled) {
            emitFolderBanners(newConfig, preserveType, false)
            return
        }

        // A fresh preload cache keeps the cached emission above and skips the second fetch.
        if (!isPreloadExpired && cachedConfig != null) {
            return
        }

        emitFolderBanners(newConfig, preserveType, false)

        val ids = newConfig.banners
            .mapNotNull { it as? FolderBanner }
            .flatMap { it.contents }
            .mapNotNull { it.extras?.bannerId }

        // The result of this fetch is saved but not emitted during this call.
        loadNewConfig(ids)
    }
}
