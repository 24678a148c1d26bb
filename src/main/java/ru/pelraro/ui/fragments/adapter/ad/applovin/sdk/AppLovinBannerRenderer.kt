/*
 * Separate from AppLovinBannerLoader; AppLovinSdkNativeDelegate implements both on one MAX loader.
 */
package ru.pelraro.ui.fragments.adapter.ad.applovin.sdk

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView

/**
 * Shows a loaded native ad in an ad view.
 */
interface AppLovinBannerRenderer {
    fun render(ad: MaxAd, adView: MaxNativeAdView)
}
