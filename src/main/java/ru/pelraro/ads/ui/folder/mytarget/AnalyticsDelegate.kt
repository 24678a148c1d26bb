/*
 * Turns the events of a myTarget folder banner into AdAnalytics.trackBannerEvent calls carrying an
 * event name, the banner's id, the placement id and a details string. The methods are open so a
 * subclass can send more; here the shown, click, loaded and error events ignore the ad, and only
 * the video events use its id as details.
 */
package ru.pelraro.ads.ui.folder.mytarget

import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.model.data.FolderBanner

/**
 * The analytics of a myTarget folder banner's ad.
 */
open class AnalyticsDelegate(protected val analytics: AdAnalytics) {

    open fun trackVideoShown(banner: FolderBanner, myTargetAd: InteractedMyTargetAd, placementId: String, type: String) =
        analytics.trackBannerEvent("shown", banner.id, placementId, type)

    open fun trackVideoClick(banner: FolderBanner, myTargetAd: InteractedMyTargetAd, placementId: String, type: String) =
        analytics.trackBannerEvent("click", banner.id, placementId, type)

    /**
     * Details join the cache flag and the load time: fromCache true with time "120" gives
     * "from_cache=true time=120".
     */
    open fun trackVideoLoaded(banner: FolderBanner, myTargetAd: InteractedMyTargetAd, placementId: String, loadingAnalyticsTime: String, fromCache: Boolean) =
        analytics.trackBannerEvent("loaded", banner.id, placementId, "from_cache=$fromCache time=$loadingAnalyticsTime")

    /**
     * The reason comes first, then the time: a reason "no ad" with time "300" gives "no ad
     * time=300".
     */
    open fun trackVideoError(reason: String, banner: FolderBanner, myTargetAd: InteractedMyTargetAd, placementId: String, loadingAnalyticsTime: String) =
        analytics.trackBannerEvent("load_error", banner.id, placementId, "$reason time=$loadingAnalyticsTime")

    open fun trackVideoTimeout(banner: FolderBanner, myTargetAd: InteractedMyTargetAd, placementId: String) =
        analytics.trackBannerEvent("video_timeout", banner.id, placementId, myTargetAd.myTargetAdId)

    open fun trackVideoPlay(banner: FolderBanner, myTargetAd: InteractedMyTargetAd, placementId: String) =
        analytics.trackBannerEvent("video_play", banner.id, placementId, myTargetAd.myTargetAdId)

    open fun trackVideoCompleted(banner: FolderBanner, myTargetAd: InteractedMyTargetAd, placementId: String) =
        analytics.trackBannerEvent("video_completed", banner.id, placementId, myTargetAd.myTargetAdId)

    open fun trackVideoPause(banner: FolderBanner, myTargetAd: InteractedMyTargetAd, placementId: String) =
        analytics.trackBannerEvent("video_pause", banner.id, placementId, myTargetAd.myTargetAdId)
}
