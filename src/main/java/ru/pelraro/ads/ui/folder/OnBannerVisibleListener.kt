/*
 * Receives a banner each time its binder binds the ad into a row.
 */
package ru.pelraro.ads.ui.folder

import ru.pelraro.ads.model.data.FolderBanner

/**
 * Told when a banner's ad is shown in the list.
 */
interface OnBannerVisibleListener {
    fun onBannerVisible(banner: FolderBanner)
}
