/*
 * Adapts the library's NativeAd to MyTargetNativeAd. It forwards loading, view registration and
 * custom data, reads banner fields null-safely, and turns library callbacks into LoadListener
 * calls. Events reach a LoadListener only after setLoadListener attaches a translating listener to
 * the library ad. A successful load stamps the current time, which getTimestamp returns. Equality
 * and hashing follow the wrapped NativeAd.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.content.Context
import android.view.View
import com.my.target.nativeads.NativeAd
import com.my.target.nativeads.banners.NativePromoBanner
import com.my.target.nativeads.views.MediaAdView
import ru.pelraro.ads.ui.folder.mytarget.MyTargetNativeAd.LoadListener

class NativeAdWrapper(private val nativeAd: NativeAd) : MyTargetNativeAd {

    private var loadListener: LoadListener? = null
    /**
     * Null until the library reports a load or setTimestamp assigns a value.
     */
    private var timestamp: Long? = null

    companion object {
        /**
         * Constructs the library NativeAd for the given placement and context and wraps it.
         */
        fun create(placementId: Int, appContext: Context): NativeAdWrapper {
            return NativeAdWrapper(NativeAd(placementId, appContext))
        }
    }

    override fun load(shouldPreloadVideo: Boolean) {
        // Sets cache policy 1 when video should not be preloaded and 0 when it should, then starts
        // the load.
        nativeAd.setCachePolicy(if (!shouldPreloadVideo) 1 else 0)
        nativeAd.load()
    }

    override fun setLoadListener(listener: LoadListener?) {
        loadListener = listener
        // A null listener detaches the library listener; any other listener gets a new translating
        // object on each call.
        nativeAd.setListener(if (listener == null) null else createNativeListener(listener))
    }

    private fun createNativeListener(loadListener: LoadListener): NativeAd.NativeAdListener {
        return object : NativeAd.NativeAdListener {

            /**
             * The time is stored before notifying, so a listener can read getTimestamp inside
             * onLoad. The banner argument is not used; fields are read later through
             * nativeAd.banner.
             */
            override fun onLoad(nativePromoBanner: NativePromoBanner, nativeAd: NativeAd) {
                this@NativeAdWrapper.timestamp = System.currentTimeMillis()
                loadListener.onLoad(this@NativeAdWrapper)
            }

            override fun onNoAd(s: String, nativeAd: NativeAd) {
                loadListener.onNoAd(s)
            }

            override fun onClick(nativeAd: NativeAd) {
                loadListener.onClick()
            }

            override fun onShow(nativeAd: NativeAd) {
                loadListener.onShow()
            }

            override fun onVideoComplete(nativeAd: NativeAd) {
                loadListener.onVideoCompleted()
            }

            override fun onVideoPause(nativeAd: NativeAd) {
                loadListener.onVideoPause()
            }

            override fun onVideoPlay(nativeAd: NativeAd) {
                loadListener.onVideoPlay()
            }
        }
    }

    /**
     * The banner getters return null when the library ad has no banner.
     */
    override fun getCtaText(): String? = nativeAd.banner?.ctaText

    /**
     * Narrows the interface's nullable type by replacing a null source with an empty string.
     */
    override fun getAdSource(): String = nativeAd.adSource ?: ""

    override fun getDisclaimer(): String? = nativeAd.banner?.disclaimer

    override fun registerView(root: View, interactionViews: List<View>?, mediaAdView: MediaAdView?) {
        nativeAd.registerView(root, interactionViews, mediaAdView)
    }

    /**
     * No banner counts as no video.
     */
    override fun hasVideo(): Boolean = nativeAd.banner?.hasVideo() ?: false

    override fun getAgeRestrictions(): String? = nativeAd.banner?.ageRestrictions

    override fun getDescription(): String? = nativeAd.banner?.description

    /**
     * Null if either the banner or its image is missing.
     */
    override fun getImageUrl(): String? = nativeAd.banner?.image?.url

    override fun getTitle(): String? = nativeAd.banner?.title

    override fun setCustomParam(paramName: String, value: String?) {
        nativeAd.customParams.setCustomParam(paramName, value)
    }

    override fun handleData(data: String) {
        nativeAd.handleData(data)
    }

    override fun getTimestamp(): Long? = timestamp

    /**
     * Overrides the time stamped on load; this setter is not part of the interface.
     */
    fun setTimestamp(timestamp: Long?) {
        this.timestamp = timestamp
    }

    override fun setAdChoicesPlacement(placement: Int) {
        nativeAd.setAdChoicesPlacement(placement)
    }

    override fun unregisterView() {
        nativeAd.unregisterView()
    }

    /**
     * Checks identity first, then requires the exact same class. Two wrappers are equal when they
     * wrap equal NativeAd objects, and hashCode uses that same object so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NativeAdWrapper

        if (nativeAd != other.nativeAd) return false

        return true
    }

    override fun hashCode(): Int {
        return nativeAd.hashCode()
    }
}
