/*
 * Adapts a myTarget NativeBannerAd to the MyTargetNativeAd interface. Text getters read from the
 * loaded banner. View registration, custom params, ad-choices placement and raw data go straight
 * to the SDK object. setLoadListener must be called before load so that the SDK has a listener.
 * That listener's onLoad records the load time, which getTimestamp returns. Equality and hash rest
 * only on the wrapped SDK object.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.content.Context
import android.view.View

import com.my.target.nativeads.NativeBannerAd
import com.my.target.nativeads.banners.NativeBanner
import com.my.target.nativeads.views.MediaAdView

class NativeBannerAdWrapper(private val nativeAd: NativeBannerAd) : MyTargetNativeAd {

    companion object {
        /**
         * Builds a new SDK ad for the placement id, so two wrappers made here hold different SDK
         * objects and are never equal.
         */
        fun create(placementId: Int, appContext: Context): NativeBannerAdWrapper {
            return NativeBannerAdWrapper(NativeBannerAd(placementId, appContext))
        }
    }

    private var loadListener: MyTargetNativeAd.LoadListener? = null

    /**
     * The banner is null until a load succeeds, so these text getters return an empty string
     * rather than null until then.
     */
    override fun getCtaText(): String = nativeAd.banner?.ctaText ?: ""
    override fun getImageUrl(): String? = null
    override fun getAdSource(): String = nativeAd.adSource ?: ""
    override fun getDisclaimer(): String = nativeAd.banner?.disclaimer ?: ""
    override fun hasVideo(): Boolean = videoPreloaded

    /**
     * Milliseconds from System.currentTimeMillis. It stays null until the first successful load,
     * and each later load overwrites it.
     */
    private var timestamp: Long? = null

    override fun getTimestamp(): Long? = timestamp

    override fun getAgeRestrictions(): String = nativeAd.banner?.ageRestrictions ?: ""
    override fun getDescription(): String = nativeAd.banner?.description ?: ""
    override fun getTitle(): String = nativeAd.banner?.title ?: ""


    private val label = ""
    private var videoPreloaded = false

    override fun setCustomParam(paramName: String, value: String?) {
        nativeAd.customParams.setCustomParam(paramName, value)
    }

    override fun load(shouldPreloadVideo: Boolean) {
        nativeAd.load()
    }

    override fun handleData(data: String) {
        nativeAd.handleData(data)
    }

    override fun setLoadListener(loadListener: MyTargetNativeAd.LoadListener?) {
        this.loadListener = loadListener
        // Passing null clears both the stored listener and the SDK listener. Otherwise a fresh
        // adapter object is made on every call.
        this.nativeAd.listener = loadListener?.createBannerListener()
    }

    /**
     * Declared as an extension on LoadListener so that the bare onLoad, onNoAd, onShow and onClick
     * calls inside resolve to that listener. The SDK's own ad and banner arguments are dropped,
     * and onLoad gets this wrapper instead.
     */
    private fun MyTargetNativeAd.LoadListener.createBannerListener(): NativeBannerAd.NativeBannerAdListener {
        return object : NativeBannerAd.NativeBannerAdListener {
            override fun onLoad(nativeBanner: NativeBanner, nativeAd: NativeBannerAd) {
                // Set before notifying, so a listener reading getTimestamp inside onLoad already
                // sees the new time.
                timestamp = System.currentTimeMillis()
                onLoad(this@NativeBannerAdWrapper)
            }

            override fun onNoAd(reason: String, ad: NativeBannerAd) {
                onNoAd(reason)
            }

            override fun onShow(ad: NativeBannerAd) {
                onShow()
            }

            override fun onClick(ad: NativeBannerAd) {
                onClick()
            }
        }
    }

    override fun registerView(
            root: View,
            interactionViews: List<View>?,
            mediaAdView: MediaAdView?
    ) {
        nativeAd.registerView(root, interactionViews)
    }

    override fun unregisterView() {
        nativeAd.unregisterView()
    }

    override fun setAdChoicesPlacement(value: Int) {
        nativeAd.adChoicesPlacement = value
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes rejects null and subclasses before the cast below.
        if (javaClass != other?.javaClass) return false

        other as NativeBannerAdWrapper

        if (nativeAd != other.nativeAd) return false

        return true
    }
    
    override fun hashCode(): Int {
        return nativeAd.hashCode()
    }
}
