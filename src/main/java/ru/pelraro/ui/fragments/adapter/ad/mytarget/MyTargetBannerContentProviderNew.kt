package ru.pelraro.ui.fragments.adapter.ad.mytarget

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.my.mail.R
import ru.pelraro.data.entities.ad.AdvertisingBanner
import ru.pelraro.logic.content.ad.mtbanners.InteractedMyTargetAd
import ru.pelraro.ui.fragments.adapter.ad.BannerContentProvider
import ru.pelraro.ui.fragments.adapter.ad.NewBannerStylist
import ru.pelraro.ui.fragments.view.MailAdBannerView
import ru.pelraro.util.SingleClickListener

class MyTargetBannerContentProviderNew(
    private val mAd: InteractedMyTargetAd,
    private val banner: AdvertisingBanner,
) : BannerContentProvider<MyTargetBannerHolderNew> {

    /**
     * Views handed to the ad SDK as clickable areas; the item base view joins them only when
     * requested.
     */
    private fun collectAdViews(holder: MyTargetBannerHolderNew, withItemViewBaseWrapped: Boolean): List<View> {
        val res = arrayListOf<View>(holder.mTitle, holder.mDomain, holder.mCallToAction, holder.cardView, holder.mLabel)
        if (withItemViewBaseWrapped) {
            res.add(holder.mItemViewBase)
        }
        return res
    }

    /**
     * Undoes the disclaimer swap: puts the description back into the domain line and points the
     * action button at the banner action listener again.
     */
    private fun setupAdView(holder: MyTargetBannerHolderNew) {
        holder.mDomain.text = mAd.description
        (holder.mItemViewBase as MailAdBannerView).hideDisclaimer()
        holder.mActionButton?.let {
            if (it.isVisible) {
                it.setOnClickListener { handleDisclaimerClick(holder, it) }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(holder: MyTargetBannerHolderNew) {
        holder.mTitle.text = mAd.title
        holder.mDomain.text = mAd.getDomain()
        holder.mCallToAction.text = NewBannerStylist.formatCallToAction(mAd.ctaTitle.toString())
        // The law-info label and its click handler are set up only when a non-empty disclaimer
        // exists; otherwise the view is left as it was.
        if (mAd.getDisclaimer()?.isNotEmpty() == true) {
            holder.mLawInfo.isVisible = true
            holder.mLawInfo.text = "${holder.mBannerView.context?.getText(R.string.disclaimer)} • "
            setLawInfoClickListener(holder)
        }
        mAd.ageRestrictions?.let { text ->
            if (text.isNotEmpty()) {
                (holder.mLabel as TextView).text = "${holder.mLabel.context.resources.getString(R.string.advertising)} ${mAd.ageRestrictions}"
            }
        }
        // The item base view is registered as clickable only when there is no disclaimer; with
        // one, taps on it are left to the law-info and action-button handlers instead of opening
        // the ad.
        val needCorp = mAd.getDisclaimer()?.isNotEmpty() != true
        mAd.registerView(holder.mBannerView, collectAdViews(holder, needCorp))
        // With an icon URL present the placeholder background is cleared so it does not show
        // behind the loaded icon.
        if (mAd.iconUrl.isNotEmpty()) {
            holder.iconAdView.background = null
        }
        // Icon alignment needs measured sizes, so it is posted rather than run during bind.
        holder.scheduleIconLayout()
    }

    private fun handleDisclaimerClick(holder: MyTargetBannerHolderNew, view: View) {
        holder.getBannerActionListener().onActionClick(banner)
    }

    private fun setLawInfoClickListener(holder: MyTargetBannerHolderNew) {
        holder.mLawInfo.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                holder.mDomain.text = mAd.getDisclaimer()
                (holder.mItemViewBase as MailAdBannerView).showDisclaimer()
                // Tapping the law info swaps the domain line for the disclaimer, then restores the
                // ad view after delaySeconds, e.g. 5 gives a 5000 ms delay.
                val handler = Handler(Looper.getMainLooper())
                val delayedMessage = {
                    setupAdView(holder)
                }
                val delayedRunnable = Runnable { delayedMessage.invoke() }
                handler.postDelayed(delayedRunnable, holder.delaySeconds * 1000L)
                holder.mActionButton?.let {
                    if (it.isVisible) {
                        // While the disclaimer shows, the action button restores the ad view at
                        // once and cancels the pending delayed restore so it does not run a second
                        // time.
                        it.setOnClickListener {
                            handler.removeCallbacks(delayedRunnable)
                            setupAdView(holder)
                        }
                    }
                }
            }
        })
    }
}
