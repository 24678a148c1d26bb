/*
 * Wraps one MaxNativeAdLoader. load sets a fresh native ad listener and revenue listener, then
 * starts loading. It turns load success, load failure and clicks into calls on LoadCallback and
 * the click lambda, and revenue into calls on the paid-event lambda. render and destroyAd hand ads
 * back to that same loader.
 */
package ru.pelraro.ui.fragments.adapter.ad.applovin.sdk

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

/**
 * Loads and renders the native ads of one placement through a single MAX native ad loader, so the
 * ads it loads are rendered and destroyed by the loader that made them.
 */
class AppLovinSdkNativeDelegate(context: Context, placementId: String) : AppLovinBannerLoader, AppLovinBannerRenderer {

    /**
     * Created once per delegate for its placement and shared by load, render and destroyAd.
     */
    private val adLoader = MaxNativeAdLoader(placementId, context)

    /**
     * A new load replaces the listeners of the previous one.
     */
    override fun load(callback: AppLovinBannerLoader.LoadCallback, onAdClicked: (MaxAd) -> Unit, onPaidEvent: (MaxAd) -> Unit) {
        adLoader.setNativeAdListener(object : MaxNativeAdListener() {
            // The view the SDK passes here is dropped; the ad is drawn later, when render is
            // called with a view the caller supplies.
            override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
                callback.onAdLoaded(ad)
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                // The MAX error code and message are passed on unchanged.
                callback.onError(error.code, error.message)
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                onAdClicked(ad)
            }
        })
        // Each revenue event reaches onPaidEvent with the ad that earned it.
        adLoader.setRevenueListener { ad -> onPaidEvent(ad) }
        adLoader.loadAd()
    }

    override fun destroyAd(ad: MaxAd) {
        adLoader.destroy(ad)
    }

    override fun render(ad: MaxAd, adView: MaxNativeAdView) {
        adLoader.render(adView, ad)
    }
}
