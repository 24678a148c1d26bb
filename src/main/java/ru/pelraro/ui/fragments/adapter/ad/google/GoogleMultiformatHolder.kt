/*
 * Holds a multiformat banner row that carries a Google native ad view inside the shared
 * multiformat layout. Construction applies the design config and a fixed content padding.
 * findViews resolves the wrapper and the native ad view, which the progress, clearing and
 * getAdView methods then use. While loading, the wrapper is hidden, the card background is removed
 * and the native view is gone. hideProgress restores the wrapper and background but keeps the
 * native view gone until showNativeAd makes it visible.
 */
package ru.pelraro.ui.fragments.adapter.ad.google

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.nativead.NativeAdView
import com.my.mail.R
import ru.pelraro.config.Configuration
import ru.pelraro.logic.content.ad.TrackAction
import ru.pelraro.ui.fragments.adapter.ad.ActionType
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld
import ru.pelraro.ui.fragments.adapter.ad.MultiformatHolder
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener
import ru.pelraro.utils.ViewUtils

class GoogleMultiformatHolder(
    itemView: ViewGroup,
    itemClickListener: OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction>,
    lifecycleController: BannerLifecycleController,
    private val designConfig: Configuration.AdConfig.DesignConfig
) : MultiformatHolder(itemView, itemClickListener, lifecycleController), GoogleNativeBannerHolder {

    /**
     * Set only in findViews. Because this and googleNativeAdView are lateinit, reading either
     * before findViews has run throws.
     */
    lateinit var itemViewBaseWrapped: ViewGroup

    lateinit var googleNativeAdView: NativeAdView

    init {
        applyDesignConfig()
        // Only right and bottom padding are set, 16dp and 4dp converted to pixels for this
        // context; left and top become zero.
        contentContainer.setPadding(
            0,
            0,
            ViewUtils.dpToPx(16F, context),
            ViewUtils.dpToPx(4F, context)
        )
    }

    private fun applyDesignConfig() {
        // When the design config is disabled, the date's visibility and the card margins stay as
        // the layout defines them.
        if (designConfig.isEnabled()) {
            contentDate.visibility = View.VISIBLE
            applyMarginToCardContent()
        }
    }

    override fun recycle() {
        super.recycle()
        // Drops the previous banner's image after the base recycle, so a reused row starts without
        // it.
        imageView.setImageDrawable(null)
    }

    override fun findViews() {
        super.findViews()
        itemViewBaseWrapped = itemView.findViewById(R.id.item_view_base_internal)
        googleNativeAdView = itemView.findViewById(R.id.google_native_ad)
    }

    /**
     * Does nothing when no click listener was given; the tracked provider is the one the
     * banner currently shows.
     */
    fun notifyBannerClick() {
        clickListener?.let {
            val track = TrackAction(
                banner.currentProvider, ActionType.ON_BANNER_CLICK
            )
            it.onItemClick(this, track)
        }
    }

    override fun clearNativeViews() {
        googleNativeAdView.imageView = null
        googleNativeAdView.iconView = null
        googleNativeAdView.headlineView = null
        googleNativeAdView.bodyView = null
        googleNativeAdView.callToActionView = null
        googleNativeAdView.storeView = null
        googleNativeAdView.starRatingView = null
    }

    override fun showProgress() {
        super.showProgress()
        itemViewBaseWrapped.visibility = View.INVISIBLE
        bannerLayout.background = null
        googleNativeAdView.visibility = View.GONE
    }

    override fun hideProgress() {
        super.hideProgress()
        itemViewBaseWrapped.visibility = View.VISIBLE
        bannerLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_multiformat_banner)
        // The native view stays gone here as well; only showNativeAd reveals it.
        googleNativeAdView.visibility = View.GONE
    }


    override fun showNativeAd() {
        googleNativeAdView.visibility = View.VISIBLE
    }

    override fun getAdView(): ViewGroup {
        return googleNativeAdView
    }
}
