/*
 * The loading side of an AppLovin placement. load reports its result through LoadCallback and
 * passes click and revenue events to the two lambdas. destroyAd frees an ad that this loader gave
 * out.
 */
package ru.pelraro.ui.fragments.adapter.ad.applovin.sdk

import com.applovin.mediation.MaxAd

/**
 * Loads native ads of one AppLovin placement and frees them when they are no longer shown.
 */
interface AppLovinBannerLoader {

    fun load(callback: LoadCallback, onAdClicked: (MaxAd) -> Unit, onPaidEvent: (MaxAd) -> Unit)

    fun destroyAd(ad: MaxAd)

    interface LoadCallback {
        fun onAdLoaded(ad: MaxAd)

        fun onError(errorCode: Int, errorContent: String)
    }
}
