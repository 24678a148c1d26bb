/*
 * Fills a MyTarget native banner holder from an interacted ad and registers its views with the ad
 * for click handling. bind writes the title, domain, call to action and advertising label, and
 * shows a law-info link when the ad has a disclaimer. Tapping that link swaps the domain line for
 * the disclaimer text and posts a restore to the main looper after the holder's delaySeconds.
 * setupAdView performs the restore, either from that delayed runnable or from a tap on the call to
 * action. Icon alignment is handed to the holder at the end of bind.
 */
package ru.pelraro.ui.fragments.adapter.ad.mytarget

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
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
     * Builds the views passed to registerView: subject, snippet, install, card and label, plus the
     * inner item view when withItemViewBaseWrapped is true. bind passes true only for an empty
     * disclaimer, so it registers six views in that case and five otherwise.
     */
    private fun collectAdViews(holder: MyTargetBannerHolderNew, withItemViewBaseWrapped: Boolean): MutableList<View> {
        val res = arrayListOf<View>(holder.subjectView, holder.snippetView, holder.installView, holder.cardView, holder.labelView)
        if (withItemViewBaseWrapped) {
            res.add(holder.internalItemView)
        }
        return res
    }

    /**
     * Undoes the disclaimer swap: puts the domain back into the domain line and makes the
     * call to action report the banner's click again.
     */
    private fun setupAdView(holder: MyTargetBannerHolderNew) {
        holder.snippetView.text = mAd.domain
        (holder.internalItemView as MailAdBannerView).hideDisclaimer()
        holder.installView?.let {
            if (it.isVisible) {
                // Replaces the restore listener set while the disclaimer showed, so a later tap
                // reports a banner click instead.
                it.setOnClickListener { handleDisclaimerClick(holder, it) }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(holder: MyTargetBannerHolderNew) {
        holder.subjectView.text = mAd.title
        holder.snippetView.text = mAd.domain
        holder.installView.text = NewBannerStylist.formatCta(mAd.ctaTitle.toString())
        // Only ads with a non-empty disclaimer get the law-info link and its click listener.
        if (mAd.disclaimer.isNotEmpty()) {
            holder.lawInfoView.isVisible = true
            holder.lawInfoView.text = "${holder.itemView.context.getText(R.string.disclaimer)} • "
            setLawInfoClickListener(holder)
        }
        // For example, age restrictions "18+" give the advertising string followed by " 18+", and
        // an empty value gives the advertising string alone.
        if (mAd.ageRestrictions.isNotEmpty()) {
            holder.labelView.text = "${holder.labelView.context.resources.getString(R.string.advertising)} ${mAd.ageRestrictions}"
        } else {
            holder.labelView.text = holder.labelView.context.resources.getString(R.string.advertising)
        }
        val needCorp = mAd.disclaimer.isEmpty()
        // The inner item view is registered only when the ad has no disclaimer.
        mAd.registerView(holder.internalItemView, collectAdViews(holder, needCorp))
        if (mAd.iconUrl.isNotEmpty()) {
            holder.iconAdView.background = null
        }
        // Deferred to the holder because alignIcons reads measured view sizes.
        holder.scheduleIconLayout()
    }

    /**
     * Forwards a call-to-action tap to the holder's banner click handling.
     */
    private fun handleDisclaimerClick(holder: MyTargetBannerHolderNew, view: View) {
        holder.onBannerClick()
    }

    private fun setLawInfoClickListener(holder: MyTargetBannerHolderNew) {
        holder.lawInfoView.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The domain line temporarily carries the disclaimer text until setupAdView writes
                // the domain back.
                holder.snippetView.text = mAd.disclaimer
                (holder.internalItemView as MailAdBannerView).showDisclaimer()
                val handler = Handler(Looper.getMainLooper())
                val delayedMessage = {
                    setupAdView(holder)
                }
                // Holding one Runnable instance lets removeCallbacks below match the posted
                // callback.
                val delayedRunnable = Runnable { delayedMessage.invoke() }
                // The delay is in milliseconds, so a delaySeconds of 5 restores the ad view after
                // 5000 ms.
                handler.postDelayed(delayedRunnable, holder.delaySeconds * 1000L)
                holder.installView?.let {
                    if (it.isVisible) {
                        // While the disclaimer shows, the call to action restores the ad view at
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
