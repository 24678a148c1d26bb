/*
 * View holder for the native MyTarget banner layout. Construction looks up the title, domain,
 * call-to-action, icon and card views, treats the root as the NativeAdContainer and applies the
 * configured design. The content provider fills these views and then calls scheduleIconLayout,
 * which posts alignIcons so it runs after the bind rather than during it. delaySeconds carries the
 * disclaimer duration that the provider uses for its restore delay.
 */
package ru.pelraro.ui.fragments.adapter.ad.mytarget

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.my.target.nativeads.views.IconAdView
import com.my.target.nativeads.views.NativeAdContainer
import com.vk.qr.R
import ru.pelraro.config.Configuration
import ru.pelraro.logic.content.ad.TrackAction
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld
import ru.pelraro.ui.fragments.adapter.ad.NewBannerStylist
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener
import ru.pelraro.utils.ViewUtils

class MyTargetBannerHolderNew(
    itemView: ViewGroup,
    clickListener: OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction>?,
    lifecycleController: BannerLifecycleController?,
    designConfig: Configuration.AdConfig.DesignConfig,
) : BannersAdapterOld.BaseBannerHolder(itemView, clickListener, lifecycleController) {

    val iconAdView: IconAdView
    val cardView: CardView = itemView.findViewById(R.id.checkbox)
    private val nativeAdContainer: NativeAdContainer
    /**
     * Read once at construction; the content provider multiplies it by 1000 for its postDelayed
     * call.
     */
    val delaySeconds = designConfig.getDisclaimerDuration()

    init {
        iconAdView = itemView.findViewById(com.my.mail.R.id.nativeads_icon)
        // The cast throws ClassCastException unless the root view is a NativeAdContainer.
        nativeAdContainer = rootView as NativeAdContainer
        internalItemView = itemView.findViewById(com.my.mail.R.id.nativeads_ad_view)
        subjectView = itemView.findViewById(com.my.mail.R.id.nativeads_title)
        snippetView = itemView.findViewById(com.my.mail.R.id.nativeads_domain)
        installView = itemView.findViewById(com.my.mail.R.id.nativeads_call_to_action)
        NewBannerStylist.applyDesign(this, cardView, designConfig)
    }

    /**
     * Only ImageView children of the container are moved. Each gets right and bottom margins taken
     * from the inner item view's padding, and the same values are applied as negative
     * translations. The label's right margin is then widened so the label clears the icon.
     */
    private fun alignIcons() {
        for (i in 0 until nativeAdContainer.childCount) {
            val child = nativeAdContainer.getChildAt(i)
            if (child is ImageView) {
                val layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.rightMargin = internalItemView.paddingRight
                // Centres the icon against the label. For example, paddingBottom 24, icon height
                // 40 and label height 20 give 24 - 10 = 14, so translationY is -14.
                layoutParams.bottomMargin = internalItemView.paddingBottom - (child.measuredHeight - labelView.measuredHeight) / 2
                child.layoutParams = layoutParams
                child.translationX = -layoutParams.rightMargin.toFloat()
                child.translationY = -layoutParams.bottomMargin.toFloat()
                val layoutParams1 = labelView.layoutParams as ViewGroup.MarginLayoutParams
                // For example, an icon 30 px wide gives a right margin of 30 px plus 8 dp.
                layoutParams1.rightMargin = child.measuredWidth + ViewUtils.dpToPx(8f, context)
                labelView.layoutParams = layoutParams1
            }
        }
    }

    override fun showProgress() {
        super.showProgress()
        // INVISIBLE keeps the card's space in the layout while loading, and hideProgress shows it
        // again.
        cardView.visibility = View.INVISIBLE
    }

    override fun hideProgress() {
        super.hideProgress()
        cardView.visibility = View.VISIBLE
    }

    fun scheduleIconLayout() {
        itemView.post { alignIcons() }
    }
}
