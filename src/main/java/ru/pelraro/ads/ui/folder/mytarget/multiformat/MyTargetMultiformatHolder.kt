/*
 * Binds a myTarget ad into one of two layouts, video or image, chosen by whether the ad has video.
 * Every view lookup is a lazy cached in one MutableLaziesScope. Changing the format empties the
 * content container, drops those cached lookups, inflates the new layout and rebuilds the
 * disclaimer delegate. bindAd sets the format before touching any view, then binds the banner and
 * disclaimer and registers the views with the ad. It then posts the close-image alignment, because
 * that alignment reads measured sizes.
 */
package ru.pelraro.ads.ui.folder.mytarget.multiformat

import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import com.my.target.nativeads.views.MediaAdView

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.dpToPx
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.holders.DisclaimerDelegate
import ru.pelraro.ads.ui.folder.holders.MultiformatHolder
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.ads.ui.folder.mytarget.MyTargetHolder
import ru.pelraro.ads.utils.MutableLaziesScope
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.uikit.view.RecyclingImageView

/**
 * Change layout (image/video) depending on asset type
 */
internal class MyTargetMultiformatHolder(
        itemView: View,
        actionListener: BannerActionListener,
        private val designConfig: AdConfiguration.DesignConfig,
        startWithVideoLayout: Boolean,
) : MultiformatHolder(itemView, actionListener, designConfig), MyTargetHolder {

    /**
     * One scope owns every lookup below, so a single clear() forgets all of them once the layout
     * is replaced; each lookup resolves against the layout that contentContainer holds at first
     * access.
     */
    private val lazies = MutableLaziesScope()
    override val description: TextView by lazies { contentContainer().findViewById<TextView>(R.id.f) }
    override val cta: TextView by lazies { contentContainer().findViewById<TextView>(R.id.e) }
    override val adContainer: ViewGroup by lazies { contentContainer().findViewById<ViewGroup>(R.id.c) }
    override val title: TextView by lazies { contentContainer().findViewById<TextView>(R.id.w) }
    override val image: ImageView by lazies {
        // reset is called only once, when this lazy first resolves, and only if the view is a
        // RecyclingImageView.
        contentContainer().findViewById<ImageView>(R.id.i).also { (it as? RecyclingImageView)?.reset() }
    }
    override val label: TextView by lazies { contentContainer().findViewById<TextView>(R.id.q) }
    override val loadingContainer: View by lazies { contentContainer().findViewById<View>(R.id.r) }
    override val close: ImageView by lazies { defaultCloseButton() }
    /**
     * These two are nullable because findViewById returns null when the id is absent from the
     * inflated layout.
     */
    private val mediaView: MediaAdView? by lazies { contentContainer().findViewById<MediaAdView>(R.id.s) }
    private val adChildrenContainer: ViewGroup? by lazies { contentContainer().findViewById<ViewGroup>(R.id.d) }

    /**
     * Set by alignCloseButton; until then onShow and onHide leave it untouched.
     */
    private var childImage: View? = null
    private var disclaimerDelegate: DisclaimerDelegate? = null // initialized later
    /**
     * A property initializer does not run the setter, so nothing is inflated here; only later
     * assignments from bindAd rebuild the layout.
     */
    private var format = if (startWithVideoLayout) Format.VIDEO else Format.IMAGE
        set(value) {
            // An ad of the same format keeps the current views and cached lookups.
            if (field == value) return
            field = value
            contentContainer().removeAllViews()
            // This must happen before inflating, or lookups would keep returning views from the
            // removed layout.
            lazies.clear() // we destroyed view layout and views, drop links to them
            childImage = null // image is view too
            View.inflate(context, value.layoutRes, contentContainer())
            // The delegate is rebuilt because its container lazy and image provider would
            // otherwise point at the discarded views.
            disclaimerDelegate = initDisclaimerDelegate()
        }

    /**
     * Reading these properties resolves their lazies against the current layout; the list goes to
     * registerView.
     */
    private fun collectViews(): List<View> = arrayListOf(contentContainer(), description, title, cta, image, label)

    /**
     * Only the video layout gets a delegate, and its container is dereferenced with !! only when
     * the delegate first uses the lazy.
     */
    private fun initDisclaimerDelegate() = if (format == Format.VIDEO) DisclaimerDelegate(
            holder = this,
            designConfig = designConfig,
            adContainerLazy = lazy { adChildrenContainer!! },
            imageProvider = { childImage }
    )
    else null

    init {
        disclaimerDelegate = initDisclaimerDelegate()
    }

    override fun onShow() {
        super.onShow()
        childImage?.visibility = VISIBLE
    }

    override fun onHide() {
        super.onHide()
        childImage?.visibility = INVISIBLE
    }

    override fun bindAd(ad: InteractedMyTargetAd, imageDownloader: ImageDownloader, imageLoader: ImageLoader) {
        // The format goes first so that super.bindBanner and the lookups after it see the views of
        // the matching layout.
        format = if (ad.hasVideo()) Format.VIDEO else Format.IMAGE
        super.bindBanner(ad, imageDownloader, imageLoader)
        disclaimerDelegate?.bind(ad)
        ad.registerView(contentContainer(), collectViews(), mediaView)

        // The alignment is posted to run after layout, because it reads measuredWidth and
        // measuredHeight, which hold real values only once measurement has run.
        alignCloseButtonLater()
        mediaView?.setBackgroundColor(ContextCompat.getColor(context, R.color.a))
    }

    private fun alignCloseButtonLater() {
        itemView.post { alignCloseButton(this) }
    }

    override fun getDesignType(): Int =
            when (format) {
                // Only VIDEO overrides the design type; IMAGE defers to the superclass.
                Format.VIDEO -> 34
                else -> super.getDesignType()
            }

    private enum class Format(@LayoutRes val layoutRes: Int) {
        VIDEO(R.layout.l), IMAGE(R.layout.i)
    }

    companion object {
        // Places the image child of itemView beside the label, aligned to the ad container,
        // and moves the label aside to make room for it
        private fun alignCloseButton(holder: MyTargetMultiformatHolder) = holder.apply {
            val container = itemView as ViewGroup
            // Each ImageView child is processed in turn, so childImage ends up as the last one
            // found.
            for (i in 0..container.childCount) {
                val v = container.getChildAt(i)
                if (v !is ImageView) continue
                childImage = v
                val labelLp = label.layoutParams as MarginLayoutParams
                val lp = v.layoutParams as MarginLayoutParams
                val adContainerLp = adContainer.layoutParams as? MarginLayoutParams
                // For example, an ad-container right margin of 16px plus 8dp at 3x density (24px)
                // gives 40px.
                lp.rightMargin = (adContainerLp?.rightMargin ?: 0) + dpToPx(8, context)
                // This centres the image on the label, or on cta when the label is hidden. For
                // example, with container margin 0, label margin 12, image height 48 and label
                // height 20: 12 − (48 − 20) / 2 = −2.
                lp.bottomMargin = if (label.visibility == VISIBLE)
                    (adContainerLp?.bottomMargin ?: 0) + labelLp.bottomMargin - (v.measuredHeight - label.measuredHeight) / 2
                else
                    (adContainerLp?.bottomMargin ?: 0) + labelLp.bottomMargin - (v.measuredHeight - cta.measuredHeight) / 2
                v.layoutParams = lp
                // The negative translations shift the view left and up by the same amounts as its
                // margins.
                v.translationX = (-lp.rightMargin).toFloat()
                v.translationY = (-lp.bottomMargin).toFloat()
                // The label's right margin reserves the image's width plus 8dp, so the two do not
                // overlap.
                labelLp.rightMargin = v.measuredWidth + dpToPx(8, context)
                label.layoutParams = labelLp
            }
        }
    }

}
