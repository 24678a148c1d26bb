/*
 * A Google web banner holder that, right after the base holder is built, sets the height of its ad
 * container card to a height given in dp. The height is converted to pixels with the item view's
 * context.
 */
package ru.pelraro.ui.fragments.adapter.ad.google.web

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.my.mail.R
import ru.pelraro.logic.content.ad.TrackAction
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener
import ru.pelraro.utils.ViewUtils

/**
 * A Google web banner whose ad container is the given height in dp, for the ad sizes taller than
 * the standard banner.
 */
class GoogleCustomHeightWebBannerHolder(
    itemView: ViewGroup,
    clickListener: OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction>?,
    lifecycleController: BannerLifecycleController?,
    heightDp: Float
) : GoogleWebBannerHolder(itemView, clickListener, lifecycleController) {

    init {
        // The layout params are read, changed and then set back, because assigning layoutParams
        // again is what makes the card lay out with the new height.
        val container = itemView.findViewById<CardView>(R.id.ad_container)
        val params = container.layoutParams
        params.height = ViewUtils.dpToPx(heightDp, itemView.context)
        container.layoutParams = params
    }
}
