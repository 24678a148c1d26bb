/*
 * Fills a static banner holder from a loaded ad. bind writes the subject, snippet and
 * call-to-action texts, then passes itself to the decorator as the NativeHolderBinder. Its bindAd
 * registers those views with the holder's NativeAdView. Instances come from create.
 */
package ru.pelraro.ui.fragments.adapter.ad.google;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ru.pelraro.ui.fragments.adapter.ad.BannerContentProvider;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;

public class GoogleBannerContentProvider implements
        BannerContentProvider<BannersAdapterOld.StaticBannerHolder>,
        GoogleAdDecorator.NativeHolderBinder {

    @NonNull
    private final GoogleAdDecorator decorator;

    private GoogleBannerContentProvider(@NonNull GoogleAdDecorator decorator) {
        this.decorator = decorator;
    }

    @Override
    public void bindAd(BannersAdapterOld.BannerHolder holder, NativeAd advertisement) {
        if (holder instanceof BannersAdapterOld.StaticBannerHolder) {
            BannersAdapterOld.StaticBannerHolder h = (BannersAdapterOld.StaticBannerHolder) holder;
            NativeAdView adView = h.nativeAdView;
            adView.setHeadlineView(h.subjectView);
            adView.setBodyView(h.snippetView);
            adView.setCallToActionView(h.installView);
            // The native ad is assigned after the asset views are registered, so the SDK tracks them.
            adView.setNativeAd(advertisement);
        }
    }


    @Override
    public void bind(@NonNull BannersAdapterOld.StaticBannerHolder holder) {
        // The texts are set before decorator.bind, so the views already hold the ad's copy when
        // they are registered as asset views.
        holder.subjectView.setText(decorator.getSubject());
        holder.snippetView.setText(decorator.getSnippet());
        holder.installView.setText(decorator.getCallToAction());
        decorator.bind(holder, this);
    }

    public static GoogleBannerContentProvider create(@NonNull GoogleAdDecorator decorator) {
        return new GoogleBannerContentProvider(decorator);
    }
}
