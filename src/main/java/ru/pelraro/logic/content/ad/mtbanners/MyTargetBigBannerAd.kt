/*
 * Loads and exposes a big myTarget native ad, preferring an ad already cached for the adapter
 * position when the ad config enables the banner cache. load either takes the cached ad or creates
 * a new NativeAd and applies the provider's myTarget payload as custom params. It then feeds the
 * ad the provider's myTarget data or calls load. When preload is enabled, a second NativeAd loads
 * in the background, and PreloadedListener puts it into the cache for the same position.
 * LoadedListener also caches the loaded ad, records the load time in loadedAt for adId, and
 * forwards events to a weakly held AdLoadingListener. The banner getters read the current nativeAd
 * and fall back to empty strings or 0.0 while none is set.
 */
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
import ru.pelraro.logic.content.ad.mtbanners.InteractedMyTargetAd.AdLoadingListener
import ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetBannerCache

/**
 * Big myTarget banner that can reuse a cached ad for the adapter position and preload the next one
 * into that cache.
 * The list banner ([MyTargetBannerAd]) shows its ad through this one's fields.
 */
open class MyTargetBigBannerAd(private val bannerCache: MyTargetBannerCache) : InteractedMyTargetAd {
    /**
     * The current ad, taken from the cache or created in load; it stays null until load runs, so
     * isLoaded reports false before then.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Time in milliseconds of the last load or cache hit; adId turns it into a string and is empty
     * while it is null.
     */
    protected var loadedAt: Long? = null

    /** The ad shown: a subclass that loads its own sets it here. */
    protected var shownAd: NativeAd?
        get() = nativeAd
        set(value) {
            nativeAd = value
        }

    /**
     * Creates a separate NativeAd bound to the application context rather than the caller's. Its
     * only listener stores a successful result in the cache at the same adapter position and
     * ignores failures.
     */
    private fun loadPreloadedAd(
        placementId: Int,
        context: Context,
        adChoicesPlacement: Int,
        provider: AdsProvider,
        adapterPosition: Int
    ) {
        val preloadedAd = NativeAd(placementId, context.applicationContext)
        preloadedAd.adChoicesPlacement = adChoicesPlacement
        applyPayload(provider, preloadedAd)
        preloadedAd.listener = PreloadedListener(bannerCache, adapterPosition)
        preloadedAd.load()
    }

    private fun applyPayload(
        provider: AdsProvider,
        nativeAd: NativeAd
    ) {
        // Each entry of the provider's payload map becomes a custom param; a null payload leaves
        // the ad without any.
        provider.mytargetPayload?.forEach { nativeAd.customParams.setCustomParam(it.key, it.value) }
    }

    /**
     * An empty description gives the disclaimer text instead.
     */
    override val descriptionText: String
        get() = if (TextUtils.isEmpty(description)) disclaimer else description.toString()

    override fun load(
        placementId: Int,
        listener: AdLoadingListener?,
        context: Context,
        provider: AdsProvider,
        adChoicesPlacement: Int,
        adapterPosition: Int
    ) {
        val mailConfiguration = ConfigurationRepository.from(context).getConfiguration().getAdConfig()

        // The cached ad is kept here even when the cache is disabled, but in that case it is
        // overwritten below.
        @Suppress("UNCHECKED_CAST")
        nativeAd = bannerCache.getCachedAd(adapterPosition, true) as NativeAd?

        if (mailConfiguration.isBannerCacheEnabled() && nativeAd != null) {
            // On a cache hit the ad is already loaded, so loadedAt is stamped and the listener is
            // told at once; the LoadedListener is attached for later clicks and shows.
            loadedAt = System.currentTimeMillis()
            nativeAd?.listener = LoadedListener(listener, bannerCache, adapterPosition) { loadedAt = System.currentTimeMillis() }
            listener?.onAdLoaded()
            if (mailConfiguration.isPreloadEnabled()) {
                loadPreloadedAd(placementId, context, adChoicesPlacement, provider, adapterPosition)
            }
            return
        }

        // On a cache miss or with the cache disabled, a fresh ad is made on the given context, and
        // its LoadedListener puts it into the cache for this position once it loads.
        this.nativeAd = NativeAd(placementId, context)
        applyPayload(provider, nativeAd!!)
        nativeAd?.listener = LoadedListener(listener, bannerCache, adapterPosition) { loadedAt = System.currentTimeMillis() }

        val data = provider.mytargetData
        // Ready data goes to handleData instead of a network load only when the config flag is on
        // and the data is non-empty; that branch starts no preload.
        val disableDefaultLoad = mailConfiguration.isMytargetDataEnabled() &&
                !(data == null || data.isEmpty())
        if (disableDefaultLoad) {
            nativeAd?.handleData(data)
        } else {
            nativeAd?.load()
            if (mailConfiguration.isPreloadEnabled()) {
                loadPreloadedAd(placementId, context, adChoicesPlacement, provider, adapterPosition)
            }
        }
    }

    override fun registerView(root: View) {
        nativeAd?.registerView(root)
    }

    /**
     * Ads still held by the cache stay registered; only an ad the cache doesn't contain is
     * detached from its view.
     */
    override fun unregisterView() {
        nativeAd?.also {
            if (!bannerCache.containsAd(it)) {
                it.unregisterView()
            }
        }
    }

    override fun registerView(root: View, interactionViews: MutableList<View>) {
        nativeAd?.registerView(root, interactionViews)
    }

    override fun isLoaded() = nativeAd != null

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
        get() = AdsProvider.Type.MY_TARGET_BIG.getAvatarDownloader()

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

    companion object

    /**
     * Open so that LoadedListener can extend it; on its own it only caches successful loads and
     * ignores every other event.
     */
    private open class PreloadedListener constructor(
        private val bannerCache: MyTargetBannerCache,
        private val adapterPosition: Int
    ) : NativeAd.NativeAdListener {
        override fun onLoad(nativeBanner: NativePromoBanner, nativeAd: NativeAd) {
            bannerCache.putCachedAd(adapterPosition, nativeAd, true)
        }

        override fun onNoAd(reason: String, nativeAd: NativeAd) {
        }

        override fun onClick(nativeAd: NativeAd) {
        }

        override fun onShow(nativeAd: NativeAd) {
        }

        override fun onVideoPlay(nativeAd: NativeAd) {
        }

        override fun onVideoPause(nativeAd: NativeAd) {
        }

        override fun onVideoComplete(nativeAd: NativeAd) {
        }
    }

    private class LoadedListener(
        listener: AdLoadingListener?,
        cache: MyTargetBannerCache,
        adapterPosition: Int,
        private val onLoaded: () -> Unit
    ) : PreloadedListener(cache, adapterPosition) {

        /**
         * The weak reference keeps the ad's listener from holding the loading listener alive; once
         * that listener is collected, events are dropped.
         */
        private val listenerRef = WeakReference<AdLoadingListener?>(listener)

        override fun onLoad(nativeBanner: NativePromoBanner, nativeAd: NativeAd) {
            // The ad is cached by the parent first, then loadedAt is stamped, then the listener is
            // notified, so the listener already sees the new adId.
            super.onLoad(nativeBanner, nativeAd)
            onLoaded()
            listenerRef.get()?.onAdLoaded()
        }

        override fun onNoAd(reason: String, nativeAd: NativeAd) {
            listenerRef.get()?.onAdLoadFailed(reason)
        }

        override fun onClick(nativeAd: NativeAd) {
            listenerRef.get()?.onAdClicked("big_banner")
        }

        override fun onShow(nativeAd: NativeAd) {
            listenerRef.get()?.onAdShown("big_banner")
        }
    }
}
