/*
 * Adds myTarget video events on top of the base analytics. Each override first runs the base
 * tracking. Then, only when the ad reports a video, it sends the matching shown, clicked or loaded
 * event, keyed by banner id, myTarget ad id and placement id. The type argument is passed only to
 * the base call.
 */
package ru.pelraro.ads.ui.folder.mytarget.multiformat

import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.mytarget.AnalyticsDelegate
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd

class MultiformatAnalyticsDelegate(adAnalytics: AdAnalytics)
    : AnalyticsDelegate(adAnalytics) {

    override fun trackVideoShown(banner: FolderBanner, myTargetAd: InteractedMyTargetAd, placementId: String, type: String) {
        super.trackVideoShown(banner, myTargetAd, placementId, type)
        if (myTargetAd.hasVideo()) {
            analytics.adMtVideoShown(banner.id, myTargetAd.myTargetAdId, placementId)
        }
    }

    override fun trackVideoClick(banner: FolderBanner, myTargetAd: InteractedMyTargetAd, placementId: String, type: String) {
        super.trackVideoClick(banner, myTargetAd, placementId, type)
        if (myTargetAd.hasVideo())  {
            analytics.adMtVideoClicked(banner.id, myTargetAd.myTargetAdId, placementId)
        }
    }

    override fun trackVideoLoaded(banner: FolderBanner, myTargetAd: InteractedMyTargetAd, placementId: String, loadingAnalyticsTime: String, fromCache: Boolean) {
        // The loaded event also carries fromCache and the load time, passed in the reverse order
        // from this method's parameters.
        super.trackVideoLoaded(banner, myTargetAd, placementId, loadingAnalyticsTime, fromCache)
        if (myTargetAd.hasVideo())  {
            analytics.adMtVideoLoaded(banner.id, myTargetAd.myTargetAdId, placementId, fromCache, loadingAnalyticsTime)
        }
    }

}
