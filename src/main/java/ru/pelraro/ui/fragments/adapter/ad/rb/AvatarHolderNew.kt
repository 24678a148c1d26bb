/*
 * Holds the views of an avatar ad banner on top of the base banner holder. It finds the rounded
 * avatar image, styles it from the ad design config, and stores the disclaimer duration that the
 * content provider reads. It also clears and shows or hides the avatar alongside the base holder's
 * recycle and progress handling.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb

import android.view.View
import android.view.ViewGroup
import com.vk.qr.R
import ru.pelraro.config.Configuration
import ru.pelraro.logic.content.ad.TrackAction
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld
import ru.pelraro.ui.fragments.adapter.ad.NewBannerStylist
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener
import ru.pelraro.ui.fragments.view.AppCompatRoundedImageView

class AvatarHolderNew(itemView: ViewGroup, onBannerItemClickListener: OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction>?,
                      lifecycleController: BannerLifecycleController?, designConfig: Configuration.AdConfig.DesignConfig) : BannersAdapterOld.BaseBannerHolder(itemView, onBannerItemClickListener, lifecycleController) {

    /**
     * The avatar is looked up once in the item view and is used by the init block and every
     * override below.
     */
    val avatarView: AppCompatRoundedImageView = itemView.findViewById(R.id.checkbox)
    /**
     * For how many seconds the content provider shows the ad's disclaimer.
     */
    val delaySeconds: Int = designConfig.disclaimerDuration

    init {
        // Rounding is applied before the shared stylist applies the design config to the holder
        // and avatar.
        avatarView.applyRounding()
        NewBannerStylist.applyDesign(this, avatarView, designConfig)
    }

    override fun recycle() {
        super.recycle()
        // Clearing the drawable keeps a reused holder from showing the previous ad's avatar until
        // the new one loads.
        avatarView.setImageDrawable(null)
    }

    override fun showProgress() {
        super.showProgress()
        // INVISIBLE rather than GONE keeps the avatar's space in the layout while progress shows.
        avatarView.visibility = View.INVISIBLE
    }

    override fun hideProgress() {
        super.hideProgress()
        avatarView.visibility = View.VISIBLE
    }
}
