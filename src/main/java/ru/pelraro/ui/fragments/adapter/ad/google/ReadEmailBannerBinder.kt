package ru.pelraro.ui.fragments.adapter.ad.google

import android.view.View

/**
 * The binder of the banner shown under a read mail, as the binder factories make it.
 */
interface ReadEmailBannerBinder {

    /**
     * The ad is in the banner's view: its impression may be counted from now on.
     */
    fun onAdReceived(bannerView: View)

    /**
     * Decides when the banner under a read mail counts as seen.
     */
    interface ImpressionHandler
}
