/*
 * Defines the callback contract for asking the ad server for banner configs.
 */
package ru.pelraro.ads.model.source.remote

import ru.pelraro.ads.model.AdProviderType

/**
 * Gets ad configs from the ad server as JSON.
 */
interface AdConfigProvider {

    /**
     * Asks for the banners that [params] describe, without those of [availableBannerFileIds].
     */
    fun loadBannersForParams(callback: OnAdLoadedCallback, params: BannersParams, availableBannerFileIds: List<Long>)

    /**
     * AdRemoteSource resumes its coroutine on the first call, so each request must call exactly
     * one of these methods, exactly once.
     */
    interface OnAdLoadedCallback {
        fun onAdLoaded(ad: String)

        fun onError()
    }

    /**
     * Which banners are wanted: their kind, the provider types the app shows, and the page.
     */
    class BannersParams(
        val bannerType: String,
        val providerTypes: List<AdProviderType>,
        val pageIndex: Int,
        val bannersCount: Int,
    )
}
