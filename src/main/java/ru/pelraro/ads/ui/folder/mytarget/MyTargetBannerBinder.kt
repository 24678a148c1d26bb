/*
 * Drives one folder banner slot backed by an ad object built by a factory. loadAd parses the
 * slot's placement id and sets the ad up with a listener, and the ad reports load, show, click,
 * video and error events back through that listener. A successful load marks the binder loaded,
 * records analytics, binds the ad into the holder and schedules a reload. update then decides on
 * each refresh whether to report an error, handle a missing ad, rebind, or show a loading state. A
 * ten-second main-thread timer watches for video start after a show; onVideoPlay and destroy
 * cancel it.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.content.Context
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.ExternalProviderBannerBinder
import ru.pelraro.ads.ui.folder.OnBannerVisibleListener
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.util.log.Logger

/**
 * H must be both a FolderBannerHolder and a MyTargetHolder, so the holder from getHolder can be
 * given the ad through bindAd.
 */
class MyTargetBannerBinder<H>(
    context: Context,
    banner: FolderBanner,
    adAnalytics: AdAnalytics,
    adsLoadArbiter: OnAdLoadCompleteListener?,
    bannerVisibleListener: OnBannerVisibleListener,
    factory: MyTargetAdFactory<H>,
    adChoicesPlacement: Int,
    mtConfig: AdConfiguration.MtConfig,
    imageLoader: ImageLoader,
    imageDownloader: ImageDownloader,
    bannerCache: MyTargetBannerCache,
    analyticsDelegate: AnalyticsDelegate,
    logger: Logger
): ExternalProviderBannerBinder<H>(context, banner, adAnalytics, adsLoadArbiter, bannerVisibleListener) where H: FolderBannerHolder, H:MyTargetHolder {

    /**
     * Created once in init and passed to ad.setup on every loadAd; it refers to the binder only
     * weakly.
     */
    private val nativeAdListener: TargetNativeAdListener
    private val conditions: MyTargetBannerConditions
    /**
     * Built by the factory from the banner cache and config; every analytics call and holder bind
     * in this class uses this one instance.
     */
    private val ad: InteractedMyTargetAd
    private val adChoicesPlacement: Int
    private val imageLoader: ImageLoader
    /**
     * Written only through setLoaded; onAdLoaded sets it to true and nothing here sets it back.
     */
    private var loaded = false
    private val imageDownloader: ImageDownloader
    /**
     * Set by onAdError and never cleared here, so update keeps reporting a loading error unless an
     * earlier branch matches first.
     */
    private var failed = false
    private val analyticsDelegate: AnalyticsDelegate
    private val logger: Logger

    /**
     * Timer started by onAdShown for video ads; cancelled by onVideoPlay or destroy.
     */
    private var videoWaitJob: Job? = null

    /**
     * Forwards each ad event to the matching private binder method. Because the binder is held
     * weakly, it can be collected even while the ad still holds this listener, and every callback
     * then returns without doing anything.
     */
    private class TargetNativeAdListener(myTargetBannerBinder: MyTargetBannerBinder<*>): AdLoadingWithVideoListener {

        private val binderRef: WeakReference<MyTargetBannerBinder<*>>

        init {
            binderRef = WeakReference(myTargetBannerBinder)
        }

        override fun onAction(type: String) {
            val binder = binderRef.get() ?: return
            binder.onAdAction(type)
        }

        override fun onVideoCompleted() {
            val binder = binderRef.get() ?: return
            binder.trackVideoCompleted()
        }

        override fun onShown(type: String) {
            val binder = binderRef.get() ?: return
            binder.onAdShown(type)
        }

        override fun onVideoPause() {
            val binder = binderRef.get() ?: return
            binder.trackVideoPause()
        }

        override fun onError(reason: String) {
            val binder = binderRef.get() ?: return
            binder.onAdError(reason)
        }

        override fun onVideoPlay() {
            val binder = binderRef.get() ?: return
            binder.onVideoPlay()
        }

        override fun onLoaded(fromCache: Boolean) {
            val binder = binderRef.get() ?: return
            binder.onAdLoaded(fromCache)
        }
    }


    /**
     * Does nothing without a holder; otherwise resets the banner, tracks a request for the slot
     * type and placement, gives the ad and image helpers to the holder, then calls bindViews.
     */
    private fun bindHolder() {
        val holder = getHolder() ?: return
        resetBanner()
        trackRequest(getSlot().type.name, getSlot().placementId)
        holder.bindAd(ad, imageDownloader, imageLoader)
        bindViews(holder)
    }

    /**
     * A click resets the holder view and is recorded through trackVideoClick with the event type.
     */
    private fun onAdAction(type: String) {
        getHolder()?.resetView()
        analyticsDelegate.trackVideoClick(getBanner(), ad, getSlot().placementId, type)
    }

    /**
     * Sets failed before notifying, so a later update repeats the error even after this call
     * returns.
     */
    private fun onAdError(reason: String) {
        failed = true
        analyticsDelegate.trackVideoError(reason,getBanner(), ad, getSlot().placementId, getLoadTime())
        notifyError(reason)
    }

    /**
     * loaded is set before bindHolder so a later update treats the ad as ready. The load is then
     * tracked with its fromCache flag, the holder is bound, and a reload is scheduled.
     */
    private fun onAdLoaded(fromCache: Boolean) {
        setLoaded(true)
        resetBanner()
        analyticsDelegate.trackVideoLoaded(getBanner(), ad, getSlot().placementId, getLoadTime(), fromCache)
        bindHolder()
        scheduleReload()
    }

    /**
     * Every show is tracked. Only ads with video start the timer, which logs and reports a timeout
     * unless onVideoPlay cancels it within TOO_LONG_VIDEO_MS.
     */
    private fun onAdShown(type: String) {
        analyticsDelegate.trackVideoShown(getBanner(), ad, getSlot().placementId, type)

        if (ad.hasVideo()) {
            videoWaitJob = CoroutineScope(Dispatchers.Main).launch {
                logger.debug("Start waiting video to show")
                delay(TOO_LONG_VIDEO_MS)
                logger.w("Video has not started to show")
                analyticsDelegate.trackVideoTimeout(getBanner(), ad, getSlot().placementId)
            }
        }
    }

    /**
     * Tracks the play and cancels any pending timer. For example, playback starting 3 s after the
     * show means trackVideoTimeout is never called.
     */
    private fun onVideoPlay() {
        analyticsDelegate.trackVideoPlay(getBanner(), ad, getSlot().placementId)
        videoWaitJob?.let {
            logger.debug("Video was shown, cancel waiting")
            it.cancel()
        }
    }

    companion object {
        private const val TOO_LONG_VIDEO_MS = 10_000L // 10 sec
    }

    /**
     * Branches are checked in order and only the first match runs. A loaded, failed ad that is not
     * showing is rebound, not reported. A failed ad that is not loaded reports "loading". An ad
     * that is neither loaded nor failed shows the loading state. A loaded, showing, non-failed ad
     * is left alone.
     */
    override fun update() {
        if (!conditions.isAllowed(getContext())) {
            notifyError(conditions.errorMessage)
        } else if (isAdMissing) {
            onAdMissing()
        } else if (isLoaded() && !isShowing) {
            bindHolder()
        } else if (failed) {
            notifyError("loading")
        } else if (!isLoaded()) {
            getHolder()?.showLoading()
        }
    }

    override fun release() {
    }

    /**
     * Detaches the ad from its views and stops the video timer before the base class tears down.
     */
    override fun destroy() {
        ad.unregisterView()
        videoWaitJob?.cancel()
        super.destroy()
    }

    override fun isLoaded(): Boolean {
        return loaded
    }

    /**
     * True when the ad reports it has no ad; update checks this before the loaded state.
     */
    private val isAdMissing: Boolean
        get() = !ad.hasAd()

    /**
     * A non-numeric placement id such as "abc" is reported through onAdError, and the ad is not
     * set up. Otherwise the ad is set up with the application context and the load is tracked.
     */
    override fun loadAd() {
        val placementId: Int
        try {
            placementId = getSlot().placementId.toInt()
        } catch (ex: NumberFormatException) {
            onAdError("Invalid placementId = " + getSlot().placementId)
            return
        }

        ad.setup(
            placementId,
            nativeAdListener,
            getContext().applicationContext,
            getSlot(),
            adChoicesPlacement,
            getBanner().id
        )
        getAdAnalytics().trackBannerLoad(getBanner().id, getBanner().url, getSlot().placementId)
    }

    private fun trackVideoCompleted() {
        analyticsDelegate.trackVideoCompleted(getBanner(), ad, getSlot().placementId)
    }

    private fun trackVideoPause() {
        analyticsDelegate.trackVideoPause(getBanner(), ad, getSlot().placementId)
    }

    /**
     * Public setter for the flag that isLoaded returns.
     */
    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    /**
     * Inside init, logger names the constructor parameter. The binder's own logger is tagged "Mt",
     * and the ad gets a separate "MtAd" logger made from that same parameter.
     */
    init {
        this.logger = logger.createLogger("Mt")
        this.imageLoader = imageLoader
        this.imageDownloader = imageDownloader
        this.analyticsDelegate = analyticsDelegate
        this.adChoicesPlacement = adChoicesPlacement
        nativeAdListener = TargetNativeAdListener(this)
        ad = factory.createAd(bannerCache, mtConfig, logger.createLogger("MtAd"))
        conditions = factory.createConditions()
    }
}
