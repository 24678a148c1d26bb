/*
 * Fills a Google native-ad banner holder from a GoogleAdDecorator. It copies the decorator's texts
 * into the holder, passes itself to the decorator as binder, and loads the icon through the shared
 * image loader. When bindAd is called, it registers the holder's views on the NativeAdView and
 * attaches the ad. Instances come only from create, and the optional downloader is chained on
 * afterwards.
 */
package ru.pelraro.ui.fragments.adapter.ad.google

import com.google.android.gms.ads.nativead.NativeAd
import com.my.mail.R
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.ui.fragments.adapter.ad.BannerContentProvider
import ru.pelraro.ui.fragments.adapter.ad.NewBannerStylist
import ru.pelraro.ui.fragments.view.AppCompatRoundedImageView
import ru.pelraro.utils.Locator

class GoogleBannerContentProviderNew private constructor(private val decorator: GoogleAdDecorator) :
    BannerContentProvider<GoogleBannerHolderNew>,
    GoogleAdDecorator.NativeHolderBinder<GoogleBannerHolderNew> {
    private var imageDownloader: ImageDownloader? = null

    /**
     * Returns this so the call chains after create. It must be set before bind, because loadIcon
     * passes whatever is stored, null included.
     */
    fun setImageDownloader(imageDownloader: ImageDownloader?): GoogleBannerContentProviderNew {
        this.imageDownloader = imageDownloader
        return this
    }

    /**
     * Texts are set first. Then decorator.bind gets this provider as the binder, and bindAd
     * can run through it. The icon loads last.
     */
    override fun bind(holder: GoogleBannerHolderNew) {
        holder.subjectView.text = decorator.subject
        holder.snippetView.text = decorator.snippet
        // A missing call to action reaches formatCta as null.
        holder.installView.text = NewBannerStylist.formatCta(decorator.callToAction?.toString())
        decorator.bind(holder, this)
        loadIcon(holder.avatarView)
    }

    private fun loadIcon(target: AppCompatRoundedImageView) {
        val context = target.context
        val imageLoader = Locator.from(context).locate(ImageLoaderRepository::class.java).getImageLoader()
        val callback = BaseBitmapDownloadedCallback(target)
        // The placeholder shows while the icon loads, or when the decorator has no icon URL.
        callback.setPlaceholder(R.drawable.avatar_ad)
        // The target's current height is passed as the requested size.
        imageLoader.load(context, callback, decorator.icon?.toString(), target.height, imageDownloader)
    }

    /**
     * The asset views are mapped before setNativeAd, so the ad is attached to views that are
     * already registered.
     */
    override fun bindAd(holder: GoogleBannerHolderNew, ad: NativeAd) {
        holder.nativeAdView.setHeadlineView(holder.subjectView)
        holder.nativeAdView.setCallToActionView(holder.installView)
        holder.nativeAdView.setIconView(holder.avatarView)
        holder.nativeAdView.setBodyView(holder.snippetView)
        holder.nativeAdView.setNativeAd(ad)
    }

    companion object {
        @JvmStatic
        fun create(decorator: GoogleAdDecorator): GoogleBannerContentProviderNew {
            return GoogleBannerContentProviderNew(decorator)
        }
    }
}
