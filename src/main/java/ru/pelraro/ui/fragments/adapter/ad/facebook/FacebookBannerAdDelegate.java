package ru.pelraro.ui.fragments.adapter.ad.facebook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import java.util.Arrays;

import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.facebook.ads.FacebookViewFactory;
import ru.pelraro.facebook.ads.sdk.FbAd;
import ru.pelraro.facebook.ads.sdk.FbAdError;
import ru.pelraro.facebook.ads.sdk.FbNativeAdListener;

/**
 * A banner's Facebook native ad for one placement, over the Audience Network SDK; it is the FbAd
 * its listener hears about.
 */
public class FacebookBannerAdDelegate implements FacebookAdDelegate, FbAd {
    private final Context context;
    private final FacebookViewFactory viewFactory;
    private final NativeAd nativeAd;
    @Nullable
    private String lastErrorMessage;

    public FacebookBannerAdDelegate(Context context, AdvertisingBanner banner, String placementId,
                                    FacebookViewFactory viewFactory) {
        this.context = context;
        this.viewFactory = viewFactory;
        this.nativeAd = viewFactory.createNativeAd(context, placementId);
    }

    /**
     * The ad is registered with the views' common parent as its view.
     */
    @Override
    public void a(TextView titleView, TextView bodyView, TextView callToActionView) {
        titleView.setText(h());
        bodyView.setText(e());
        callToActionView.setText(f());
        nativeAd.registerViewForInteraction((View) titleView.getParent(), viewFactory.createMediaView(context),
                Arrays.asList(titleView, bodyView, callToActionView));
    }

    @Override
    public void d(ViewGroup adChoicesContainer) {
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(viewFactory.createAdOptionsView(context, nativeAd));
    }

    @Override
    public String e() {
        return nativeAd.getAdBodyText();
    }

    @Override
    public String f() {
        return nativeAd.getAdCallToAction();
    }

    @Override
    public String g() {
        return nativeAd.getAdChoicesLinkUrl();
    }

    @Override
    public String h() {
        return nativeAd.getAdHeadline();
    }

    @Override
    public NativeAdBase.Image i() {
        return nativeAd.getAdIcon();
    }

    @Override
    public String j() {
        return nativeAd.getId();
    }

    @Override
    public String k() {
        return nativeAd.getAdSocialContext();
    }

    @Override
    public String l() {
        return lastErrorMessage;
    }

    @Override
    public boolean q() {
        return nativeAd.isAdLoaded();
    }

    @Override
    public boolean r() {
        return nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated();
    }

    @Override
    public void s(FbNativeAdListener listener) {
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
                lastErrorMessage = error.getErrorMessage();
                listener.d(FacebookBannerAdDelegate.this, new FbAdError(error.getErrorCode(), error.getErrorMessage()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                listener.a(FacebookBannerAdDelegate.this);
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.b(FacebookBannerAdDelegate.this);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                listener.c(FacebookBannerAdDelegate.this);
            }
        });
        nativeAd.loadAd();
    }

    @Override
    public void u() {
        nativeAd.unregisterView();
        nativeAd.destroy();
    }
}
