/*
 * A singleton of helpers for the new banner design: applyDesign rounds the corners of the icon
 * card, and formatCta tidies call to action text. Java calls both as static methods.
 */
package ru.pelraro.ui.fragments.adapter.ad

import android.view.View
import androidx.cardview.widget.CardView
import ru.pelraro.config.Configuration
import ru.pelraro.utils.ViewUtils

/**
 * The look of the list banners in the new design: the card of the ad's icon and the text of the
 * call to action.
 */
object NewBannerStylist {

    private const val ICON_CORNER_RADIUS_DP = 8f

    /**
     * Rounds the corners of the card of the banner's icon when the new design is on; otherwise the
     * card keeps the look of its layout.
     */
    @JvmStatic
    fun applyDesign(holder: BannersAdapterOld.BannerHolder, view: View, designConfig: Configuration.AdConfig.DesignConfig) {
        // A view that is not a CardView, or the old design, keeps the radius its layout set.
        if (designConfig.isEnabled && view is CardView) {
            view.radius = ViewUtils.dpToPx(ICON_CORNER_RADIUS_DP, holder.itemView.context).toFloat()
        }
    }

    /**
     * The text of a call to action as the banners show it: trimmed, with a capital first letter.
     * Empty when the ad has none.
     */
    @JvmStatic
    fun formatCta(text: String?): String {
        // For example, "  install now " becomes "Install now". Null or blank text gives an empty
        // string, which replaceFirstChar leaves empty.
        val trimmed = text?.trim().orEmpty()
        return trimmed.replaceFirstChar { it.titlecase() }
    }
}
