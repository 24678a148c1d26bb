/*
 * Every banner event goes through one adFolderBannerEvent call and differs only in its event name
 * and details text. Config errors go through adRbError.
 */
package ru.pelraro.ads

import ru.pelraro.analytics.MailAppAnalytics

/**
 * The analytics of the folder banners and of the ad config, sent through the app analytics.
 */
class AdAnalytics(private val analytics: MailAppAnalytics) {

    fun trackBannerEvent(event: String, bannerId: Int, placementId: String, details: String = "") {
        // Banner ids widen from Int to Long here, and details default to an empty string.
        analytics.adFolderBannerEvent(event, bannerId.toLong(), placementId, details)
    }

    fun trackBannerLoad(bannerId: Int, url: String, placementId: String) =
        trackBannerEvent("load", bannerId, placementId, url)

    fun adMtVideoShown(bannerId: Int, myTargetAdId: String, placementId: String) =
        trackBannerEvent("mt_video_shown", bannerId, placementId, myTargetAdId)

    fun adMtVideoClicked(bannerId: Int, myTargetAdId: String, placementId: String) =
        trackBannerEvent("mt_video_clicked", bannerId, placementId, myTargetAdId)

    /**
     * Packs the extra facts into the details string: for example, id "a1", a cache hit and time
     * "120" give "a1 from_cache=true time=120".
     */
    fun adMtVideoLoaded(bannerId: Int, myTargetAdId: String, placementId: String, fromCache: Boolean, loadingTime: String) =
        trackBannerEvent("mt_video_loaded", bannerId, placementId, "$myTargetAdId from_cache=$fromCache time=$loadingTime")

    fun configError(error: String, details: String) = analytics.adRbError(error, details)
}
