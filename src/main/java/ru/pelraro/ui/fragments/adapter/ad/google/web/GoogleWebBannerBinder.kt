/*
 * Drives a Google web banner for a list row. When the row becomes visible, it stamps the request
 * start, asks the holder to load an AdView of the configured size and reports the request to
 * analytics. Load results come back through AdLoadingListener, which holds the binder weakly and
 * forwards clicks, impressions, failures and successes. On failure or success, the binder notifies
 * the load-complete listener, stamps the end time and reports to analytics with the elapsed load
 * time; on success it also calls onHolderBound. Clicks and impressions go to MyTracker with source
 * "googleWeb" and format "banner".
 */
package ru.pelraro.ui.fragments.adapter.ad.google.web

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.my.tracker.MyTracker
import com.my.tracker.ads.AdEventBuilder
import java.lang.ref.WeakReference
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.data.entities.ad.AdLocation
import ru.pelraro.data.entities.ad.AdvertisingBanner
import ru.pelraro.logic.content.ad.mtbanners.InteractedMyTargetAd
import ru.pelraro.ui.fragments.adapter.ad.AbstractBannerBinder
import ru.pelraro.ui.fragments.adapter.ad.LoadAdsTimeFormatter
import ru.pelraro.ui.fragments.adapter.ad.OnAdLoadCompleteListener
import ru.pelraro.ui.fragments.adapter.ad.OnBannerVisibleListener

class GoogleWebBannerBinder(
    context: Context,
    banner: AdvertisingBanner,
    locationType: AdLocation.Type,
    bannerVisibleListener: OnBannerVisibleListener,
    listener: OnAdLoadCompleteListener,
    private val adSize: AdSize
) : AbstractBannerBinder<GoogleWebBannerHolder>(context, banner, locationType, bannerVisibleListener) {

    private val adLoadCompleteListener: OnAdLoadCompleteListener = listener
    private val timeFormatter = LoadAdsTimeFormatter()
    /**
     * Both stay -1 until stamped. loadTime subtracts them, so a start of 1000 and an end of 1350
     * gives 350 ms to the formatter.
     */
    private var requestStartTime: Long = -1
    private var requestEndTime: Long = -1

    override fun onVisible() {
        requestStartTime = System.currentTimeMillis()
        // Read once. With no holder bound, no load starts, but the request is still reported.
        val holder = holder
        holder?.loadAd(adSize, AdLoadingListener(this))

        val analytics = MailAppDependencies.analytics(context)
        analytics.adGooRequest(getBannerPosition(), getBannersCount(), placementId, account)
    }

    /**
     * No markup is provided here; this always returns null.
     */
    override fun getAdMarkup(): String? {
        return null
    }

    fun trackClick() {
         MyTracker.trackAdEvent(
             AdEventBuilder.newClickBuilder(1)
                 .withPlacementId(placementId)
                 .withSource("googleWeb")
                 .withAdFormat("banner")
                 .build())
    }

    fun onLoadError(reason: String) {
        // Same order as the success path: listener first, then the end stamp, then analytics with
        // the load time.
        adLoadCompleteListener.onAdLoadFailed()
        requestEndTime = System.currentTimeMillis()

        val analytics = MailAppDependencies.analytics(context)
        analytics.adGooReceiveError(
            reason,
            getBannerPosition(), getBannersCount(), loadTime, placementId, account)
    }

    fun onAdLoadSucceeded() {
        adLoadCompleteListener.onAdLoaded()
        requestEndTime = System.currentTimeMillis()

        val analytics = MailAppDependencies.analytics(context)
        analytics.adGooReceiveOk(
            getBannerPosition(), getBannersCount(), loadTime, placementId, account
        )
        // Runs after the analytics report, with the current holder when there is one.
        holder?.let { onHolderBound(it) }
    }

    fun trackImpression() {
         MyTracker.trackAdEvent(
             AdEventBuilder.newImpressionBuilder(1)
                 .withPlacementId(placementId)
                 .withSource("googleWeb")
                 .withAdFormat("banner")
                 .build())
    }

    private val loadTime: String
        get() = timeFormatter.format(requestEndTime - requestStartTime)

    /**
     * Empty when there is no current provider or when its placement id is null.
     */
    private val placementId: String
        get() = banner.currentProvider?.placementId ?: ""

    class AdLoadingListener(binder: GoogleWebBannerBinder) : InteractedMyTargetAd.AdLoadingListener {
        /**
         * Held weakly, so this listener does not keep the binder reachable. Once the binder is
         * collected, every callback does nothing.
         */
        private val binderRef: WeakReference<GoogleWebBannerBinder> = WeakReference(binder)

        override fun onAdClicked(type: String) {
            val binder = binderRef.get()
            binder?.trackClick()
        }

        override fun onAdLoadFailed(reason: String) {
            val binder = binderRef.get()
            binder?.onLoadError(reason)
        }

        override fun onAdShown(type: String) {
            val binder = binderRef.get()
            binder?.trackImpression()
        }

        override fun onAdLoaded() {
            val binder = binderRef.get()
            binder?.onAdLoadSucceeded()
        }
    }

    companion object
}
