/*
 * Describes the native ad that callers use: they load it, read its banner fields, register views,
 * and receive events through LoadListener without touching the library type. NativeAdWrapper is
 * the implementation in this package.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.view.View
import com.my.target.nativeads.views.MediaAdView

interface MyTargetNativeAd {
    fun getCtaText(): String?
    fun getAdSource(): String?
    fun getDisclaimer(): String?
    fun registerView(root: View, interactionViews: List<View>?, mediaAdView: MediaAdView?)
    fun hasVideo(): Boolean
    fun load(shouldPreloadVideo: Boolean)
    fun setLoadListener(listener: LoadListener?)
    fun getAgeRestrictions(): String?
    fun getDescription(): String?
    fun getImageUrl(): String?
    fun getTitle(): String?
    fun setCustomParam(paramName: String, value: String?)
    fun handleData(data: String)
    fun getTimestamp(): Long?
    fun setAdChoicesPlacement(placement: Int)
    fun unregisterView()

    /**
     * Event callbacks for one ad. onLoad passes back the ad itself, and onNoAd carries the failure
     * description.
     */
    interface LoadListener {
        fun onLoad(mtNativeAd: MyTargetNativeAd)
        fun onShow()
        fun onNoAd(description: String)
        fun onClick()
        fun onVideoCompleted()
        fun onVideoPlay()
        fun onVideoPause()
    }
}
