package ru.pelraro.ads.ui.folder.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The list item of a folder banner.
 */
abstract class FolderBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Shows that the ad is still loading.
     */
    abstract fun showLoading()

    /**
     * Puts the item's views back as they were before an ad was bound.
     */
    abstract fun resetView()
}
