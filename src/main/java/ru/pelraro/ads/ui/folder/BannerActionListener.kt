/*
 * Declares the callbacks a folder banner's row uses to report shows, dismissals, closes, ad
 * events, taps and AdChoices picks.
 */
package ru.pelraro.ads.ui.folder

import ru.pelraro.ads.AdAnalyticSender
import ru.pelraro.ads.model.data.AdChoicesAction
import ru.pelraro.ads.model.data.FolderBanner


/**
 * Told what the user does with a folder banner; the screen that shows the banners implements it
 * and hands it to their holders.
 */
interface BannerActionListener {
    fun onBannerShown(banner: FolderBanner)

    fun onBannerDismissed(banner: FolderBanner, dismissedBy: DismissedBy)

    fun onBannerClosed(banner: FolderBanner)

    /**
     * Something the ad itself reports, by name.
     */
    fun onBannerEvent(banner: FolderBanner, event: String)

    /**
     * The user asked what the ad is.
     */
    fun onInfoClick(banner: FolderBanner, folderBannerModel: BannersAdapter.FolderBannerModel, adAnalyticSender: AdAnalyticSender)

    /**
     * The user tapped the ad's action.
     */
    fun onBannerAction(banner: FolderBanner)

    /**
     * Receives only the chosen action, not the banner it came from.
     */
    fun onAdChoicesClick(adChoicesAction: AdChoicesAction)
}
