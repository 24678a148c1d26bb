/*
 * Shows a MyTarget web banner inside this holder. loadAd creates a MyTargetView, takes its slot
 * from the current provider's placement id and starts loading. Callbacks are relayed to the
 * caller's AdLoadingListener. Only a successful load hides the progress UI, adds the view to the
 * holder's frame and stores it, and a stored view makes later loadAd calls return at once. Clicks
 * go both to the listener and to the holder's own click handling.
 */
package ru.pelraro.ui.fragments.adapter.ad.mytarget

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.my.mail.R
import com.my.target.ads.MyTargetView
import com.my.target.ads.MyTargetView.AdSize
import com.my.target.ads.MyTargetView.MyTargetViewListener
import ru.pelraro.logic.content.ad.TrackAction
import ru.pelraro.logic.content.ad.mtbanners.InteractedMyTargetAd
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener
import ru.pelraro.utils.SystemUtils

class MyTargetBannerWebHolder(
    itemView: ViewGroup,
    clickListener: OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction>?,
    lifecycleController: BannerLifecycleController?,
) : BannersAdapterOld.BannerHolder(itemView, clickListener, lifecycleController) {

    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    private val progressText: TextView = itemView.findViewById(R.id.progress_text)
    /**
     * Null until a load succeeds, and stays null after onNoAd, so loadAd can run again.
     */
    private var myTargetView: MyTargetView? = null

    fun loadAd(adLoadingListener: InteractedMyTargetAd.AdLoadingListener) {
        if (myTargetView != null) {
            return
        }
        val adView = MyTargetView(itemView.context)
        // Small screens get the 320x50 size; other screens keep the view's default size.
        if (SystemUtils.isSmallScreen(adView.context)) {
            adView.setAdSize(AdSize.ADSIZE_320x50)
        }
        val currentProvider = getBanner().currentProvider
        // A null provider and a null id both lead to the failure branch below.
        val placementId = currentProvider?.placementId?.toInt()
        when {
            placementId != null -> {
                adView.setSlotId(placementId)
                adView.setListener(object : MyTargetViewListener {
                    override fun onLoad(view: MyTargetView) {
                        hideProgress()
                        (holderView as FrameLayout).addView(adView)

                        myTargetView = view
                        adLoadingListener.onAdLoaded()
                    }

                    override fun onNoAd(message: String, view: MyTargetView) {
                        adLoadingListener.onAdLoadFailed(message)
                    }

                    override fun onShow(view: MyTargetView) {
                        // Shows and clicks are reported under the fixed label "web_banner".
                        adLoadingListener.onAdShown("web_banner")
                    }

                    override fun onClick(view: MyTargetView) {
                        adLoadingListener.onAdClicked("web_banner")
                        // Also runs the holder's own click handling for the banner.
                        this@MyTargetBannerWebHolder.onClick(view)
                    }
                })
                adView.load()
            }
            else -> {
                // Reports the EMPTY_PLACEMENT_ID message without creating a load request.
                adLoadingListener.onAdLoadFailed(EMPTY_PLACEMENT_ID)
            }
        }
    }

    /**
     * Hides only this holder's progress bar and text, without calling the superclass.
     */
    override fun hideProgress() {
        progressBar.visibility = View.GONE
        progressText.visibility = View.GONE
    }

    companion object {
        private const val EMPTY_PLACEMENT_ID = "empty placementId"
    }
}
