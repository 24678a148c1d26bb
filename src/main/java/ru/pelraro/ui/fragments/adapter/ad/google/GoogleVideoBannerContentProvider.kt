/*
 * Fills a video native banner holder from a GoogleAdDecorator. bind writes the headline, the
 * formatted call to action and the media content into the holder's views. It then passes the
 * holder, and itself as the NativeHolderBinder, to the decorator. bindAd registers those views on
 * the NativeAdView and sets the ad. The constructor is private, so instances come only from
 * create.
 */
package ru.pelraro.ui.fragments.adapter.ad.google

import com.google.android.gms.ads.nativead.NativeAd
import ru.pelraro.ui.fragments.adapter.ad.BannerContentProvider
import ru.pelraro.ui.fragments.adapter.ad.NewBannerStylist

class GoogleVideoBannerContentProvider private constructor(
    private val adDecorator: GoogleAdDecorator
) : BannerContentProvider<GoogleVideoBannerHolder>,
    GoogleAdDecorator.NativeHolderBinder<GoogleVideoBannerHolder> {

    /**
     * The asset views are registered before the ad is set, in that order.
     */
    override fun bindAd(holder: GoogleVideoBannerHolder, ad: NativeAd) = holder.nativeAdView.run {
        headlineView = holder.headlineView
        callToActionView = holder.ctaView
        mediaView = holder.mediaView
        setNativeAd(ad)
    }

    override fun bind(holder: GoogleVideoBannerHolder) {
        holder.headlineView.text = adDecorator.getSubject()
        holder.ctaView.text =
            NewBannerStylist.formatCta(adDecorator.getCallToAction()?.toString())
        // Without media content, the media view keeps whatever it already shows.
        adDecorator.getMediaContent()?.let { holder.mediaView.setMediaContent(it) }
        adDecorator.bind(holder, this)
    }

    companion object {
        @JvmStatic
        fun create(decorator: GoogleAdDecorator): GoogleVideoBannerContentProvider =
            GoogleVideoBannerContentProvider(decorator)
    }
}
