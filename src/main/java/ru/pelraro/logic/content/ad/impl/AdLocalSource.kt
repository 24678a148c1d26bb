/*
 * Keeps an in-memory AdCache built from an AdsConfiguration and serves ad content from it. When
 * the cache exists, requestContent answers at once; otherwise it stores the request in
 * pendingLoad, asks the data manager for the configuration, and delivers the stored request once
 * cacheConfiguration has built the cache. Delivery runs through getContent, which makes banners
 * visible again once their close timeout has passed, and then through deliverWithExpiry, which may
 * flag banners as expired when the TTL has run out. The remote source also calls
 * cacheConfiguration to replace the cache, and it calls markBackgrounded.
 */
package ru.pelraro.logic.content.ad.impl

import java.util.concurrent.TimeUnit
import ru.pelraro.data.cmd.database.AdvertisingContentInfo
import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo
import ru.pelraro.data.cmd.database.InterstitialAdvertisingContentInfo
import ru.pelraro.data.cmd.server.AdsConfiguration
import ru.pelraro.data.entities.ad.AdvertisingContent
import ru.pelraro.data.entities.ad.AdvertisingParameters
import ru.pelraro.data.entities.ad.BannersContent
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "AdLocalSource")
class AdLocalSource(
    private val dataManager: CommonDataManager,
    private val preloadCacheDuration: Long,
    private val omicronTtl: Int
) {

    /**
     * Stays null until the first cacheConfiguration. While it is null, requests wait in
     * pendingLoad.
     */
    private var cache: AdCache? = null
    /**
     * Stops a second configuration load from starting while one is in flight. Later requests only
     * overwrite pendingLoad, so only the newest one is delivered.
     */
    private var configLoading = false
    private var pendingLoad: OnAdCacheLoadedFromDb? = null
    private var backgrounded = false

    // A configured TTL of -1 means the TTL from the ad parameters is used
    private fun AdvertisingParameters?.isExpired(): Boolean {
        // For example, with omicronTtl 300 the TTL is 300 s whatever the parameters say. With -1
        // and a parameter ttl of 60 it is 60 s. Null parameters never count as expired.
        val ttl = if (omicronTtl != -1) omicronTtl.toLong() else this?.ttl ?: 0L
        return this != null && lastRefresh.isTtlExpired(ttl)
    }

    private fun loadAdsConfiguration() {
        configLoading = true
        dataManager.loadAdsConfiguration(object : DataManager.LoadAdsConfigurationListener {
            override fun onAdsConfigLoaded(result: AdsConfiguration) {
                cacheConfiguration(result)
                configLoading = false
                // Delivers the request that was waiting against the cache that was just built.
                pendingLoad?.let {
                    deliverContent(it.info, it.callback)
                }
            }

            override fun onError() {
                configLoading = false
                // The cache stays null, so the next requestContent starts a new configuration
                // load.
                pendingLoad?.callback?.onError()
            }
        })
    }

    private fun deliverWithExpiry(content: AdvertisingContent, callback: OnAdLoadedCallback) {
        val params = cache?.parameters

        if (params.isExpired()) {
            log.d("Local ads TTL expired")

            if (content is BannersContent) {
                // Banners are flagged when foreground reload is on, before the first server
                // response, or when the parameters are older than preloadCacheDuration minutes.
                // The content is delivered in every case.
                if (content.settings.isForegroundReloadEnabled || !backgrounded || params.needsRefresh()) {
                    content.banners.forEach { it.isExpired = true }
                }
            }
        }
        callback.onAdLoaded(content)
    }

    fun getContent(info: AdvertisingContentInfo): AdvertisingContent? {
        return when (info) {
        is BannersAdvertisingContentInfo -> {
            val content = cache?.getBannersContent(info) ?: return null
            // Converts the timeout from seconds to milliseconds. With closeTimeout 30, a banner
            // closed at time t gets its closeTimestamp reset to 0 once more than 30000 ms have
            // passed.
            val closeTimeoutStr = TimeUnit.SECONDS.toMillis(content.settings.closeTimeout)
            // Banners closed longer ago than the close timeout become visible again
            content.banners.forEach {
                if (it.closeTimestamp + closeTimeoutStr < System.currentTimeMillis()) {
                    it.closeTimestamp = 0
                }
            }
            content
        }
        is InterstitialAdvertisingContentInfo -> {
            cache?.getInterstitialContent(info) ?: return null
        }
        else -> null
        }
    }

    fun requestContent(info: AdvertisingContentInfo, callback: OnAdLoadedCallback) {
        if (cache != null) {
            deliverContent(info, callback)
        } else {
            pendingLoad = OnAdCacheLoadedFromDb(info, callback)
            if (!configLoading) loadAdsConfiguration()
        }
    }

    fun deliverContent(info: AdvertisingContentInfo, callback: OnAdLoadedCallback) {
        // If the cache holds no content for this info, the callback is never called.
        getContent(info)?.let {
            deliverWithExpiry(it, callback)
        }
    }

    fun cacheConfiguration(configuration: AdsConfiguration, info: AdvertisingContentInfo? = null): AdvertisingContent? {
        val parameters = configuration.parameters
        val banners = configuration.contents.toList()
        // Replaces the whole cache, so content built from the old configuration is no longer
        // served.
        cache = AdCache(parameters, banners)
        return if (info != null) getContent(info) else null
    }

    private fun Long.isOlderThanPreload(): Boolean {
        // preloadCacheDuration is in minutes. For example, 10 means stale after 600000 ms.
        return (System.currentTimeMillis() - this) > TimeUnit.MINUTES.toMillis(preloadCacheDuration)
    }

    private fun AdvertisingParameters?.needsRefresh(): Boolean {
        // Null parameters count as needing a refresh, so isStale is true while there is no cache.
        return this == null || lastRefresh.isOlderThanPreload()
    }

    private fun Long.isTtlExpired(ttl: Long): Boolean {
        val expiredTime = TimeUnit.SECONDS.toMillis(ttl)
        return (System.currentTimeMillis() - this) > expiredTime
    }

    fun markBackgrounded() {
        backgrounded = true
    }

    fun isStale(): Boolean = cache?.parameters.needsRefresh()

    companion object {
        private val log = Log.getLog(AdLocalSource::class.java)
    }

    class OnAdCacheLoadedFromDb(val info: AdvertisingContentInfo, val callback: OnAdLoadedCallback)
}
