package ru.pelraro.ui.fragments.adapter.ad.google

/**
 * The binder of the banner shown under a read mail, as the binder factories make it.
 */
interface ReadEmailBannerBinder {

    /**
     * Decides when the banner under a read mail counts as seen.
     */
    interface ImpressionHandler
}
