package ru.pelraro.ui.fragments.adapter.ad.applovin

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.vk.qr.R
import ru.pelraro.config.Configuration
import ru.pelraro.logic.content.ad.TrackAction
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld
import ru.pelraro.ui.fragments.adapter.ad.NewBannerStylist
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener

/**
 * Holder for an AppLovin native ad; the SDK view is built in findViews and placed inside the
 * banner container.
 */
class AppLovinNativeBannerViewHolder(itemView: ViewGroup, clickListener: OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction>?,
                                     lifecycleController: BannerLifecycleController?,
                                     designConfig: Configuration.AdConfig.DesignConfig) : BannersAdapterOld.StaticBannerHolder(itemView, clickListener, lifecycleController) {
    /**
     * Assigned in findViews, which must run before init reads it below.
     */
    lateinit var nativeAdView: MaxNativeAdView

    private fun attachAdView(newView: MaxNativeAdView) {
        val container = itemView.findViewById<ViewGroup>(com.my.mail.R.id.native_banner_container)
        container.addView(newView)
    }

    /**
     * Maps the SDK's native ad fields onto view ids in the content layout; the icon goes into the
     * card's image view.
     */
    private fun createBinder(): MaxNativeAdViewBinder {
        return MaxNativeAdViewBinder.Builder(com.my.mail.R.layout.ad_banner_applovin_native_content)
                .setTitleTextViewId(com.my.mail.R.id.subject)
                .setBodyTextViewId(com.my.mail.R.id.snippet)
                .setIconImageViewId(com.my.mail.R.id.checkbox_image)
                .setOptionsContentViewGroupId(com.my.mail.R.id.ad_choices_container)
                .setCallToActionButtonId(com.my.mail.R.id.install)
                .build()
    }

    private val cardView: CardView
    val iconView: ImageView

    /**
     * Clears the icon and options views and recycles the SDK view so the holder can take another
     * ad.
     */
    override fun recycle() {
        super.recycle()
        iconView.setImageDrawable(null)
        adChoicesContainer.removeAllViews()
        nativeAdView.recycle()
    }

    /**
     * The SDK view is created and attached before super.findViews, so the views it supplies can be
     * looked up afterwards.
     */
    override fun findViews() {
        nativeAdView = MaxNativeAdView(createBinder(), context)
        attachAdView(nativeAdView)
        super.findViews()
        adChoicesContainer = itemView.findViewById(com.my.mail.R.id.ad_choices_container)
    }

    /**
     * Called before each show, because the native view may have lost its parent after recycling.
     */
    fun ensureAttached() {
        if (nativeAdView.parent == null) {
            attachAdView(nativeAdView)
        }
    }

    /**
     * The card is made INVISIBLE rather than GONE, so it keeps its space while hidden.
     */
    override fun showProgress() {
        super.showProgress()
        cardView.visibility = View.INVISIBLE
    }

    override fun hideProgress() {
        super.hideProgress()
        cardView.visibility = View.VISIBLE
    }

    /**
     * The card and icon views come from nativeAdView, so this relies on findViews having already
     * run.
     */
    init {
        cardView = nativeAdView.findViewById<View>(R.id.checkbox) as CardView
        iconView = cardView.findViewById<View>(com.my.mail.R.id.checkbox_image) as ImageView
        NewBannerStylist.applyDesign(this, cardView, designConfig)
    }
}
