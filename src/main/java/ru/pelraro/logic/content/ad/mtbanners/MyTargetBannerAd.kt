package ru.pelraro.logic.content.ad.mtbanners

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.my.target.nativeads.NativeAd
import com.my.target.nativeads.banners.NativePromoBanner
import java.lang.ref.WeakReference
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.ad.AdsProvider
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.ui.fragments.adapter.ad.AdAnalyticSenderInt

/**
 * The myTarget ad of a list banner: it loads one native ad (from the ad data the provider carries
 * when the configuration allows, else from the network) and tells the sender why a load found no
 * ad.
 */
class MyTargetBannerAd(private val bannerAdSender: AdAnalyticSenderInt) : InteractedMyTargetAd {
    private var nativeAd: NativeAd? = null
    private var loadedAt: Long? = null

    override val descriptionText: String
        get() = if (TextUtils.isEmpty(description)) disclaimer else description.toString()

    override fun load(
        placementId: Int,
        listener: InteractedMyTargetAd.AdLoadingListener?,
        context: Context,
        provider: AdsProvider,
        adChoicesPlacement: Int,
        adapterPosition: Int
    ) {
        val ad = NativeAd(placementId, context)
        ad.adChoicesPlacement = adChoicesPlacement
        provider.mytargetPayload?.forEach { ad.customParams.setCustomParam(it.key, it.value) }
        ad.listener = Listener(listener, bannerAdSender) { loadedAt = System.currentTimeMillis() }
        nativeAd = ad
        val data = provider.mytargetData
        if (ConfigurationRepository.from(context).getConfiguration().getAdConfig().isMytargetDataEnabled() && !data.isNullOrEmpty()) {
            ad.handleData(data)
        } else {
            ad.load()
        }
    }

    override fun registerView(root: View) {
        nativeAd?.registerView(root)
    }

    override fun registerView(root: View, interactionViews: MutableList<View>) {
        nativeAd?.registerView(root, interactionViews)
    }

    override fun unregisterView() {
        nativeAd?.unregisterView()
    }

    override fun isLoaded() = nativeAd?.banner != null

    override val adSource: String
        get() = nativeAd?.adSource ?: ""

    override val adId: String
        get() = loadedAt?.toString().orEmpty()

    override val disclaimer: String
        get() = nativeAd?.banner?.disclaimer ?: ""

    override val subCategory: String
        get() = nativeAd?.banner?.subCategory ?: ""

    override val navigationType: String
        get() = nativeAd?.banner?.navigationType ?: ""

    override val domain: String
        get() = nativeAd?.banner?.domain ?: ""

    override val ageRestrictions: String
        get() = nativeAd?.banner?.ageRestrictions ?: ""

    override val avatarDownloader: ImageDownloader
        get() = AdsProvider.Type.MY_TARGET.getAvatarDownloader()

    override val ctaTitle: CharSequence
        get() = nativeAd?.banner?.ctaText ?: ""

    override val description: CharSequence
        get() = nativeAd?.banner?.description ?: ""

    override val iconUrl: String
        get() = nativeAd?.banner?.icon?.url ?: ""

    override val imageUrl: String
        get() = nativeAd?.banner?.image?.url ?: ""

    override val rating: Double
        get() = nativeAd?.banner?.rating?.toDouble() ?: 0.0

    override val title: String
        get() = nativeAd?.banner?.title ?: ""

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
