/*
 * A read-mail banner binder for Google ads that gives the base binder its impression handler and
 * its reset step. The handler treats the banner as visible only while its close timestamp is zero,
 * that is, before the banner has been closed.
 */
package ru.pelraro.ui.fragments.adapter.ad.google

import android.content.Context
import ru.pelraro.data.entities.ad.AdvertisingBanner
import ru.pelraro.logic.content.ad.AdsManager

/**
 * The Google banner under a read mail: its impression and click tracking. A closed banner is no
 * longer visible.
 */
class GoogleReadEmailBannerBinder(context: Context, adsManager: AdsManager, banner: AdvertisingBanner) :
        BaseReadEmailBannerBinder(context, adsManager, banner) {

    private val impressionHandler = object : BaseImpressionHandler() {
        // For example, a close timestamp of 0 means visible, and any other value means not
        // visible.
        override fun isBannerVisible(): Boolean = banner.closeTimestamp == 0L
    }

    /**
     * A new impression of the banner gets a new tracking id.
     */
    override fun resetBanner() {
        banner.newTrackingUUID()
    }

    override fun getImpressionHandler(): BaseImpressionHandler = impressionHandler
}
