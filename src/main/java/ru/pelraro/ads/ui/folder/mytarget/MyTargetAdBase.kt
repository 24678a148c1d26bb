/*
 * Implements the load flow shared by every myTarget ad kind; a subclass only builds the native ad
 * and names its kind. setup builds one load listener that relays each native-ad callback to the
 * caller's AdLoadingWithVideoListener, tagging shows and clicks with the kind, then either takes
 * the banner's ad from MyTargetBannerCache or starts a new load. The texts and hasAd read
 * nativeAd, so they stay null or false until setup has run.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.content.Context
import android.view.View
import com.my.target.nativeads.views.MediaAdView
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.data.AdProvider
import ru.pelraro.util.log.Logger

/**
 * The flow of every myTarget ad kind: with the cache on, a banner's cached ad is told loaded at
 * once; otherwise a new ad of the kind is loaded (with its video when so set) and, once loaded,
 * cached for the banner.
 */
abstract class MyTargetAdBase(
    private val bannerCache: MyTargetBannerCache,
    private val mtConfig: AdConfiguration.MtConfig,
    private val logger: Logger,
) : InteractedMyTargetAd {

    private var nativeAd: MyTargetNativeAd? = null

    abstract fun createNativeAd(placementId: Int, appContext: Context): MyTargetNativeAd

    /**
     * The kind of banner, as the listener is told.
     */
    abstract fun getBannerType(): String

    /**
     * The native ad's timestamp serves as the ad id; before setup, or without a timestamp, the id
     * is empty.
     */
    override val myTargetAdId: String
        get() = nativeAd?.getTimestamp()?.toString().orEmpty()

    override val title: String?
        get() = nativeAd?.getTitle()

    override val description: String?
        get() = nativeAd?.getDescription()

    override val ctaText: String?
        get() = nativeAd?.getCtaText()

    override val ageRestrictions: String?
        get() = nativeAd?.getAgeRestrictions()

    override val disclaimer: String?
        get() = nativeAd?.getDisclaimer()

    override val imageUrl: String?
        get() = nativeAd?.getImageUrl()

    /**
     * Presence follows the timestamp, not merely whether nativeAd has been set.
     */
    override fun hasAd(): Boolean = nativeAd?.getTimestamp() != null

    override fun hasVideo(): Boolean = nativeAd?.hasVideo() ?: false

    override fun setup(
        placementId: Int,
        listener: AdLoadingWithVideoListener,
        context: Context,
        slot: AdProvider,
        adChoicesPlacement: Int,
        bannerId: Int,
    ) {
        val loadListener = object : MyTargetNativeAd.LoadListener {
            override fun onLoad(mtNativeAd: MyTargetNativeAd) {
                // put replaces any ad the banner had; when the cache is off the ad is not stored
                // at all.
                if (mtConfig.isCacheEnabled) bannerCache.put(bannerId, mtNativeAd)
                listener.onLoaded(false)
            }

            override fun onNoAd(description: String) = listener.onError(description)

            override fun onShow() = listener.onShown(getBannerType())

            override fun onClick() = listener.onAction(getBannerType())

            override fun onVideoCompleted() = listener.onVideoCompleted()

            override fun onVideoPlay() = listener.onVideoPlay()

            override fun onVideoPause() = listener.onVideoPause()
        }
        val cached = if (mtConfig.isCacheEnabled) bannerCache.get(bannerId) else null
        if (cached != null) {
            logger.debug("banner $bannerId from cache")
            // The cached ad takes this call's listener so its later show, click and video
            // callbacks reach the current caller; onLoaded(true) fires before setup returns.
            cached.setLoadListener(loadListener)
            nativeAd = cached
            listener.onLoaded(true)
            return
        }
        logger.debug("load ${getBannerType()} for ${slot.type} $placementId")
        val ad = createNativeAd(placementId, context)
        // nativeAd is assigned before loading starts, so the getters and registerView use the new
        // ad even while it is still loading.
        nativeAd = ad
        ad.setAdChoicesPlacement(adChoicesPlacement)
        ad.setLoadListener(loadListener)
        ad.load(mtConfig.isPreloadVideo)
    }

    override fun registerView(root: View, views: List<View>, mediaAdView: MediaAdView?) {
        nativeAd?.registerView(root, views, mediaAdView)
    }

    override fun unregisterView() {
        nativeAd?.unregisterView()
    }
}
