/*
 * When Google's native ad loads, the binder registers a content provider for
 * GoogleMultiformatHolder and then lets the base binder continue. The provider fills the card's
 * title, call to action, description and image from a NativeAdDecorator built around the ad. It
 * then passes the holder and itself, as a NativeHolderBinder, to the decorator. bindAd registers
 * the card's views as the native ad view's headline, body, call-to-action and image, then attaches
 * the ad.
 */
package ru.pelraro.ui.fragments.adapter.ad.google;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.ui.fragments.adapter.ad.BannerContentProvider;
import ru.pelraro.ui.fragments.adapter.ad.OnAdLoadCompleteListener;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerVisibleListener;
import ru.pelraro.ui.fragments.adapter.ad.utils.MultiformatFiller;

/**
 * Binds a Google native ad to the multiformat banner card: its title, call to action and image,
 * with the card's views registered as the ad's assets.
 */
public class GoogleMultiformatBannerBinder extends GoogleBannerBinder<GoogleMultiformatHolder> {

    public GoogleMultiformatBannerBinder(@NotNull Context context,
                                         @NotNull AdvertisingBanner advertisingBanner,
                                         @NotNull AdLocation.Type type,
                                         OnAdLoadCompleteListener onAdCompleteListener,
                                         @NotNull OnBannerVisibleListener onBannerVisibleListener) {
        super(context, advertisingBanner, type, onAdCompleteListener, onBannerVisibleListener);
    }

    /**
     * The card's content provider is registered before the base binder reports the load, which
     * binds the holder.
     */
    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Each load registers a provider built over the ad just loaded and the banner held by this
        // binder.
        getContentProviders().register(GoogleMultiformatHolder.class,
                new MultiformatContentProvider(new NativeAdDecorator(ad), getBanner()));
        super.onNativeAdLoaded(ad);
    }

    private static final class MultiformatContentProvider implements BannerContentProvider<GoogleMultiformatHolder>,
            GoogleAdDecorator.NativeHolderBinder<GoogleMultiformatHolder> {
        private final NativeAdDecorator decorator;
        private final AdvertisingBanner banner;

        MultiformatContentProvider(NativeAdDecorator decorator, AdvertisingBanner banner) {
            this.decorator = decorator;
            this.banner = banner;
        }

        @Override
        public void bind(@NonNull GoogleMultiformatHolder holder) {
            // A missing subject or call to action becomes an empty string, so the filler never
            // gets null. The snippet is set as it comes.
            CharSequence title = decorator.getSubject() == null ? "" : decorator.getSubject();
            CharSequence cta = decorator.getCallToAction() == null ? "" : decorator.getCallToAction();
            MultiformatFiller.INSTANCE.fillText(holder, title, cta);
            holder.description.setText(decorator.getSnippet());
            // The image is fetched with the avatar downloader of the type of the banner's current
            // provider, and the callback is given the holder's image view.
            MultiformatFiller.INSTANCE.loadImage(holder, decorator.getImageUrl(),
                    banner.getCurrentProvider().getType().getAvatarDownloader(),
                    new BaseBitmapDownloadedCallback(holder.imageView));
            decorator.bind(holder, this);
        }

        @Override
        public void bindAd(GoogleMultiformatHolder holder, NativeAd ad) {
            // Tying these views to the ad view lets it link clicks and impressions on them to the
            // ad. setNativeAd comes last, once every asset view is set.
            holder.googleNativeAdView.setHeadlineView(holder.title);
            holder.googleNativeAdView.setBodyView(holder.description);
            holder.googleNativeAdView.setCallToActionView(holder.ctaButton);
            holder.googleNativeAdView.setImageView(holder.imageView);
            holder.googleNativeAdView.setNativeAd(ad);
        }
    }
}
