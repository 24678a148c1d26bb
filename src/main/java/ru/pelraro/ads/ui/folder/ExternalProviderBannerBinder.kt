/*
 * Base class for binding an external network's ad into a folder banner row. Subclasses load,
 * update and release the ad. This class keeps the row holder and tells the visible and load
 * listeners when the ad is bound; it tells the load listener of the first failure only. Reloads
 * run on the main thread through one handler, and destroy stops them and drops the holder and the
 * listener.
 */
package ru.pelraro.ads.ui.folder

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.model.data.AdProvider
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder

/**
 * Loads the ad of one folder banner from an outside ad network and binds it into the banner's
 * list item ([setHolder]). A failure is told to the load listener once, so the banner can go on
 * to its next provider; a loaded ad is loaded again after [RELOAD_DELAY_MS].
 */
abstract class ExternalProviderBannerBinder<H : FolderBannerHolder>(
    private val context: Context,
    private val banner: FolderBanner,
    private val adAnalytics: AdAnalytics,
    private var loadCompleteListener: OnAdLoadCompleteListener?,
    private val visibleListener: OnBannerVisibleListener,
) {
    private var holder: H? = null
    /**
     * elapsedRealtime keeps counting during sleep and ignores wall-clock changes: created at 10000
     * and asked at 12500, getLoadTime gives "2500".
     */
    private val createdAt = SystemClock.elapsedRealtime()
    private val handler = Handler(Looper.getMainLooper())
    private val reload = Runnable { loadAd() }

    /**
     * Whether the ad is bound into the holder and shown.
     */
    var isShowing = false
        private set

    abstract fun loadAd()

    abstract fun update()

    abstract fun release()

    abstract fun isLoaded(): Boolean

    fun getContext(): Context = context

    fun getBanner(): FolderBanner = banner

    fun getAdAnalytics(): AdAnalytics = adAnalytics

    /**
     * The provider this binder shows.
     */
    fun getSlot(): AdProvider = banner.provider

    fun getHolder(): H? = holder

    /**
     * Gives the binder the list item to show the ad in (null when the item is recycled).
     */
    fun setHolder(holder: H?) {
        this.holder = holder
        // A new or cleared holder starts as not showing, and only a non-null holder gets an update
        // call.
        isShowing = false
        if (holder != null) {
            update()
        }
    }

    /**
     * Milliseconds since the binder was made.
     */
    fun getLoadTime(): String = (SystemClock.elapsedRealtime() - createdAt).toString()

    fun resetBanner() {
        isShowing = false
    }

    fun trackRequest(type: String, placementId: String) {
        adAnalytics.trackBannerEvent("request", banner.id, placementId, type)
    }

    /**
     * The ad is in the holder: it is shown, and the load listener is told.
     */
    fun bindViews(holder: H) {
        isShowing = true
        visibleListener.onBannerVisible(banner)
        // The load listener hears onAdLoaded on every bind until a failure clears it.
        loadCompleteListener?.onAdLoaded()
    }

    fun notifyError(reason: String) {
        adAnalytics.trackBannerEvent("error", banner.id, getSlot().placementId, reason)
        loadCompleteListener?.onAdLoadFailed()
        // Once the listener is cleared, it hears of at most one failure and of no later loads.
        loadCompleteListener = null
    }

    /**
     * There is no ad yet: the holder shows that it is loading.
     */
    fun onAdMissing() {
        holder?.showLoading()
    }

    fun scheduleReload() {
        // Removing first keeps at most one reload pending: two calls 30 s apart still give a
        // single loadAd, 60 s after the last call.
        handler.removeCallbacks(reload)
        handler.postDelayed(reload, RELOAD_DELAY_MS)
    }

    /**
     * An override should call this so the pending reload is cancelled and no holder or listener is
     * kept.
     */
    open fun destroy() {
        handler.removeCallbacks(reload)
        holder = null
        loadCompleteListener = null
    }

    companion object {
        const val RELOAD_DELAY_MS = 60_000L
    }
}
