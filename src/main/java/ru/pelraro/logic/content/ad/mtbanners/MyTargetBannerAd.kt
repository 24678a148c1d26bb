/*
 * Loads one native ad per load() call and keeps it as the shown ad of the big-banner base class,
 * which renders it. Load results go through a Listener that records the load time, reports a
 * missing ad to the analytics sender and relays events to the caller's listener. The ad is fed the
 * provider's stored data when the configuration enables it and data exists; otherwise it is
 * requested from the network.
 */
package ru.pelraro.logic.content.ad.mtbanners

import android.content.Context
import com.my.target.nativeads.NativeAd
import com.my.target.nativeads.banners.NativePromoBanner
import java.lang.ref.WeakReference
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.ad.AdsProvider
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.ui.fragments.adapter.ad.AdAnalyticSenderInt
import ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetBannerCache

/**
 * The myTarget ad of a list banner: it loads one native ad (from the ad data the provider carries
 * when the configuration allows, else from the network) and tells the sender why a load found no
 * ad. It shows the ad as the big banner does, with a cache of its own that stays empty: nothing is
 * cached or preloaded.
 */
class MyTargetBannerAd(private val bannerAdSender: AdAnalyticSenderInt) : MyTargetBigBannerAd(MyTargetBannerCache()) {

    override fun load(
        placementId: Int,
        listener: InteractedMyTargetAd.AdLoadingListener?,
        context: Context,
        provider: AdsProvider,
        adChoicesPlacement: Int,
        adapterPosition: Int
    ) {
        // A new ad replaces the previous one on every call, so a reload drops the earlier ad.
        val ad = NativeAd(placementId, context)
        ad.adChoicesPlacement = adChoicesPlacement
        // Each payload entry becomes a custom parameter before the ad is loaded or fed data.
        provider.mytargetPayload?.forEach { ad.customParams.setCustomParam(it.key, it.value) }
        ad.listener = Listener(listener, bannerAdSender) { loadedAt = System.currentTimeMillis() }
        shownAd = ad
        val data = provider.mytargetData
        // Null or empty data, or the setting turned off, falls back to a network load.
        if (ConfigurationRepository.from(context).getConfiguration().getAdConfig().isMytargetDataEnabled() && !data.isNullOrEmpty()) {
            ad.handleData(data)
        } else {
            ad.load()
        }
    }

    /**
     * False before any load, and until the shown ad has a banner.
     */
    override fun isLoaded() = shownAd?.banner != null

    override val avatarDownloader: ImageDownloader
        get() = AdsProvider.Type.MY_TARGET.getAvatarDownloader()

    private class Listener(
        listener: InteractedMyTargetAd.AdLoadingListener?,
        private val bannerAdSender: AdAnalyticSenderInt,
        private val onLoaded: () -> Unit
    ) : NativeAd.NativeAdListener {
        /**
         * Held weakly so a pending ad load does not keep the caller's listener alive.
         */
        private val listenerRef = WeakReference(listener)

        override fun onLoad(nativeBanner: NativePromoBanner, nativeAd: NativeAd) {
            // The load time is stored before the caller hears of the load.
            onLoaded()
            listenerRef.get()?.onAdLoaded()
        }

        override fun onNoAd(reason: String, nativeAd: NativeAd) {
            bannerAdSender.onAdError("mytarget_no_ad", reason)
            listenerRef.get()?.onAdLoadFailed(reason)
        }

        override fun onClick(nativeAd: NativeAd) {
            listenerRef.get()?.onAdClicked("banner")
        }

        override fun onShow(nativeAd: NativeAd) {
            listenerRef.get()?.onAdShown("banner")
        }

        override fun onVideoPlay(nativeAd: NativeAd) {
        }

        override fun onVideoPause(nativeAd: NativeAd) {
        }

        override fun onVideoComplete(nativeAd: NativeAd) {
        }
    }
}
