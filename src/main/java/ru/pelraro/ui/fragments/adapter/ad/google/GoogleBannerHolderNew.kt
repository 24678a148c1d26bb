/*
 * A recycler holder for the new-style Google native banner, built on BaseBannerHolder. It finds
 * the avatar and NativeAdView, then applies rounding, design config and label padding once at
 * construction. While loading, the avatar is hidden, and the NativeAdView stays gone through both
 * progress states until showNativeAd makes it visible. clearNativeViews detaches every asset view
 * from the container.
 */
package ru.pelraro.ui.fragments.adapter.ad.google

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAdView
import com.vk.qr.R
import ru.pelraro.config.Configuration
import ru.pelraro.logic.content.ad.TrackAction
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld
import ru.pelraro.ui.fragments.adapter.ad.NewBannerStylist
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener
import ru.pelraro.ui.fragments.view.AppCompatRoundedImageView
import ru.pelraro.utils.ViewUtils

class GoogleBannerHolderNew(
    itemView: ViewGroup,
    clickListener: OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction>?,
    lifecycleController: BannerLifecycleController?,
    designConfig: Configuration.AdConfig.DesignConfig
) : BannersAdapterOld.BaseBannerHolder(itemView, clickListener, lifecycleController), GoogleNativeBannerHolder {

    val avatarView: AppCompatRoundedImageView = itemView.findViewById(R.id.checkbox)

    /**
     * The container in which GoogleBannerContentProviderNew registers the headline, body,
     * call-to-action and icon views.
     */
    val nativeAdView: NativeAdView = itemView.findViewById(com.my.mail.R.id.google_native_ad)

    override fun recycle() {
        super.recycle()
        // Clearing the drawable keeps a reused holder from showing the previous ad's icon.
        avatarView.setImageDrawable(null)
    }

    /**
     * This block follows the property initializers, so both views are already found when it runs.
     */
    init {
        avatarView.applyRounding()
        NewBannerStylist.applyDesign(this, avatarView, designConfig)
        // Adds only a right padding of 16 dp, converted to pixels.
        labelView.setPadding(0, 0, ViewUtils.dpToPx(16f, context), 0)
    }

    override fun showProgress() {
        super.showProgress()
        avatarView.visibility = View.INVISIBLE
        nativeAdView.visibility = View.GONE
    }

    /**
     * Showing the content does not reveal the native container. That is left to showNativeAd().
     */
    override fun hideProgress() {
        super.hideProgress()
        avatarView.visibility = View.VISIBLE
        nativeAdView.visibility = View.GONE
    }

    /**
     * Unregisters every asset slot, including image, store and star rating, which bindAd never
     * sets.
     */
    override fun clearNativeViews() {
        nativeAdView.setImageView(null)
        nativeAdView.setHeadlineView(null)
        nativeAdView.setBodyView(null)
        nativeAdView.setCallToActionView(null)
        nativeAdView.setIconView(null)
        nativeAdView.setStoreView(null)
        nativeAdView.setStarRatingView(null)
    }

    override fun showNativeAd() {
        nativeAdView.visibility = View.VISIBLE
    }

    /**
     * Exposes the NativeAdView as the holder's ad container.
     */
    override fun getAdView(): ViewGroup {
        return nativeAdView
    }
}
