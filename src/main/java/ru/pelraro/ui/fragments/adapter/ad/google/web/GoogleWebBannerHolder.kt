/*
 * Row holder that builds a Google AdView on the first loadAd, sizes it, targets the current
 * provider's placement and starts a request. The AdView joins the card container only after it
 * loads. Its load, click, failure and impression callbacks are relayed to the binder's
 * AdLoadingListener, with clicks and impressions tagged "web_banner". hideProgress hides the
 * spinner and text.
 */
package ru.pelraro.ui.fragments.adapter.ad.google.web

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.my.mail.R
import ru.pelraro.logic.content.ad.TrackAction
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener
import ru.pelraro.utils.SystemUtils

open class GoogleWebBannerHolder(
    itemView: ViewGroup,
    clickListener: OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction>?,
    lifecycleController: BannerLifecycleController?
) : BannersAdapterOld.BannerHolder(itemView, clickListener, lifecycleController) {

    /**
     * Null until the first loadAd. After that, every loadAd returns early, so each holder makes
     * one AdView.
     */
    private var adView: AdView? = null

    private val adContainer: CardView = itemView.findViewById(R.id.ad_container)

    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    private val progressText: TextView = itemView.findViewById(R.id.progress_text)

    fun loadAd(adSize: AdSize, listener: GoogleWebBannerBinder.AdLoadingListener) {
        if (adView != null) {
            return
        }

        // Assigned before the placement check, so after an "empty placementId" failure, later
        // calls still return early.
        val view = AdView(itemView.context).also { adView = it }

        // Only the standard banner and medium rectangle are kept here; other sizes fall back to the banner
        if (SystemUtils.isSmallScreen(context) && adSize != AdSize.BANNER && adSize != AdSize.MEDIUM_RECTANGLE) {
            // For example, a small screen asking for LEADERBOARD gets BANNER. On other screens, or
            // for BANNER and MEDIUM_RECTANGLE, the requested size passes unchanged.
            view.adSize = AdSize.BANNER
        } else {
            view.adSize = adSize
        }

        val placementId = banner?.currentProvider?.placementId
        if (placementId != null) {
            view.adUnitId = placementId
            view.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    hideProgress()
                    // Prevents adding the view twice if onAdLoaded fires again, since addView
                    // throws for a view that already has a parent.
                    if (view.parent == null) {
                        adContainer.addView(view)
                    }
                    listener.onAdLoaded()
                }

                override fun onAdClicked() {
                    listener.onAdClicked("web_banner")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    listener.onAdLoadFailed(loadAdError.toString())
                }

                override fun onAdImpression() {
                    listener.onAdShown("web_banner")
                }
            }

            val adRequest = AdRequest.Builder().build()
            view.loadAd(adRequest)
        } else {
            // No request is made; the binder receives this as a load failure.
            listener.onAdLoadFailed("empty placementId")
        }
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
        progressText.visibility = View.GONE
    }

    companion object
}
