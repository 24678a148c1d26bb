/*
 * Holds the views of a video native banner row: the NativeAdView, its media, headline and
 * call-to-action views, and a progress spinner with text. The content provider fills the media,
 * headline and call-to-action views. showProgress and hideProgress show either the progress views
 * or the ad view, never both, and showNativeAd also reveals the ad view. clearNativeViews
 * unregisters the asset views from the NativeAdView.
 */
package ru.pelraro.ui.fragments.adapter.ad.google

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.my.mail.R
import ru.pelraro.logic.content.ad.TrackAction
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener

class GoogleVideoBannerHolder(
    itemView: ViewGroup,
    clickListener: OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction>?,
    lifecycleController: BannerLifecycleController?
) : BannersAdapterOld.BaseBannerHolder(itemView, clickListener, lifecycleController), GoogleNativeBannerHolder {
    /**
     * Looked up once, at construction. If the layout lacks any of these ids, the non-null property
     * fails with a NullPointerException when the holder is built.
     */
    val nativeAdView: NativeAdView = itemView.findViewById(R.id.google_native_ad)
    val mediaView: MediaView = itemView.findViewById(R.id.ad_media_view)
    val headlineView: TextView = itemView.findViewById(R.id.ad_headline)
    val ctaView: TextView = itemView.findViewById(R.id.ad_cta)
    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    private val progressText: TextView = itemView.findViewById(R.id.progress_text)

    override fun clearNativeViews() {
        nativeAdView.imageView = null
        nativeAdView.headlineView = null
        nativeAdView.bodyView = null
        nativeAdView.callToActionView = null
        nativeAdView.iconView = null
        nativeAdView.storeView = null
        nativeAdView.starRatingView = null
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
        progressText.visibility = View.VISIBLE
        // GONE rather than INVISIBLE, so the ad view takes no layout space while loading.
        nativeAdView.visibility = View.GONE
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
        progressText.visibility = View.GONE
        nativeAdView.visibility = View.VISIBLE
    }

    override fun showNativeAd() {
        nativeAdView.visibility = View.VISIBLE
    }

    override fun getAdView(): ViewGroup {
        return nativeAdView
    }
}
