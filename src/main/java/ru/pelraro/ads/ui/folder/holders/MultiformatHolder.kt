/*
 * Binds a loaded myTarget ad into a list item whose views a subclass supplies through the abstract
 * properties. A caller puts the item into the loading state with showLoading and later calls
 * bindBanner, which first calls resetView so the spinner goes and the ad shows. contentContainer
 * and defaultCloseButton look views up by id with requireViewById, which throws if the item's
 * layout lacks that id.
 */
package ru.pelraro.ads.ui.folder.holders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.bumptech.glide.request.target.BitmapImageViewTarget
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader

/**
 * The list item of a multiformat banner: a content container holding the ad's layout, whose views
 * a subclass looks up, and a close button beside it. [bindBanner] fills the views from a loaded ad.
 */
abstract class MultiformatHolder(
    itemView: View,
    protected val actionListener: BannerActionListener,
    private val designConfig: AdConfiguration.DesignConfig,
) : FolderBannerHolder(itemView) {

    abstract val description: TextView
    abstract val cta: TextView
    abstract val adContainer: ViewGroup
    abstract val title: TextView
    abstract val image: ImageView
    abstract val label: TextView
    abstract val loadingContainer: View
    abstract val close: ImageView

    val context: Context
        get() = itemView.context

    /**
     * The view of the item that the ad's layout is inflated into.
     */
    fun contentContainer(): ViewGroup = ViewCompat.requireViewById(itemView, R.id.multiformat_content)

    /**
     * The item's own close button, outside the ad's layout.
     */
    fun defaultCloseButton(): ImageView = ViewCompat.requireViewById(itemView, R.id.multiformat_close)

    /**
     * Called when the banner comes into view.
     */
    open fun onShow() {
    }

    /**
     * Called when the banner leaves the view.
     */
    open fun onHide() {
    }

    /**
     * INVISIBLE rather than GONE keeps the ad container's size, so the item's height does not
     * change while the ad loads.
     */
    override fun showLoading() {
        adContainer.visibility = View.INVISIBLE
        loadingContainer.visibility = View.VISIBLE
    }

    /**
     * Leaves the loading state: the ad's views show again.
     */
    override fun resetView() {
        loadingContainer.visibility = View.GONE
        adContainer.visibility = View.VISIBLE
    }

    /**
     * Fills the views with the ad's texts (the label holds the age restrictions; an empty label or
     * call to action is hidden) and loads the ad's image into [image].
     */
    fun bindBanner(ad: InteractedMyTargetAd, imageDownloader: ImageDownloader, imageLoader: ImageLoader) {
        resetView()
        title.text = ad.title
        description.text = ad.description
        cta.text = ad.ctaText
        // A null or empty call to action hides the button instead of showing an empty one; the
        // text is set first either way.
        cta.isVisible = !ad.ctaText.isNullOrEmpty()
        label.text = ad.ageRestrictions
        label.isVisible = !ad.ageRestrictions.isNullOrEmpty()
        // With no image URL nothing is requested, so the image view keeps what it showed before;
        // image.height is 0 if the view has not been laid out yet.
        ad.imageUrl?.let { imageLoader.load(context, BitmapImageViewTarget(image), it, image.height, imageDownloader) }
    }

    /**
     * The design the banner is drawn in, as the design config names it.
     */
    open fun getDesignType(): Int = designConfig.designType
}
