/*
 * Fetches the ad configuration from the server through the data manager and stores it with
 * AdLocalSource.cacheConfiguration. Only one requestAds load runs at a time. The response is
 * resolved against the newest lastInfo, but it goes to the callback of the call that started the
 * load. Content reaches the callback only when reload is allowed for its type, or when the local
 * cache was stale, or on the first server response. Content delivered only because of that forcing
 * triggers a follow-up fetch that just refreshes the cache.
 */
package ru.pelraro.logic.content.ad.impl

import ru.pelraro.data.cmd.database.AdvertisingContentInfo
import ru.pelraro.data.cmd.server.AdsConfiguration
import ru.pelraro.data.entities.ad.AdvertisingContent
import ru.pelraro.data.entities.ad.BannersContent
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.ad.Advertising
import ru.pelraro.logic.content.impl.CommonDataManager

class AdRemoteSource(private val localSource: AdLocalSource, private val dataManager: CommonDataManager) {

    /**
     * Always assigned by requestAds before any listener can read it.
     */
    private lateinit var lastInfo: AdvertisingContentInfo
    private var serverFetched = false
    private var loading = false

    private fun isReloadAllowed(content: AdvertisingContent): Boolean {
        return when {
            // Interstitials can always reload. Banners depend on their foreground-reload setting,
            // and other types never can.
            content.type == Advertising.Type.INTERSTITIAL -> true
            content.type == Advertising.Type.BANNERS -> (content as BannersContent).settings.isForegroundReloadEnabled
            else -> false
        }
    }

    fun requestAds(info: AdvertisingContentInfo, callback: OnAdLoadedCallback) {
        lastInfo = info
        // A call made during a load starts nothing new, and its callback is not used.
        if (!loading) {
            loading = true
            dataManager.loadServerAds(info, object : DataManager.LoadServerAdsListener {
                override fun onServerAdsLoaded(result: AdsConfiguration) {
                    loading = false
                    // Deliver anyway if the local cache is stale or this is the first server response
                    val forceUpdate = localSource.isStale() || !serverFetched
                    localSource.cacheConfiguration(result, lastInfo)?.let {
                        if (isReloadAllowed(it) || forceUpdate) {
                            callback.onAdLoaded(it)
                            // Fetches again only when the content was delivered solely because of
                            // forceUpdate.
                            refetchIfNeeded(it, lastInfo)
                        }
                    }
                    if (!serverFetched) {
                        serverFetched = true
                        // After the first response, banner expiry in AdLocalSource no longer
                        // applies automatically and depends on settings or age.
                        localSource.markBackgrounded()
                    }
                }

                override fun onServerAdsEmpty() {
                    // An empty response leaves both the cache and the callback untouched.
                    loading = false
                }

                override fun onError() {
                    loading = false
                    callback.onError()
                }
            })
        }
    }

    private fun refetchIfNeeded(ad: AdvertisingContent, info: AdvertisingContentInfo) {
        if (!isReloadAllowed(ad)) {
            requestServerAds(info)
        }
    }

    /**
     * The result only refreshes the cache. Empty results and errors produce no callback.
     */
    private fun requestServerAds(info: AdvertisingContentInfo) {
        dataManager.loadServerAds(info, object : DataManager.LoadServerAdsListener {
            override fun onServerAdsLoaded(result: AdsConfiguration) {
                localSource.cacheConfiguration(result, info)
            }

            override fun onServerAdsEmpty() {
            }

            override fun onError() {
            }
        })
    }
}
