/*
 * Wraps one Audience Network native ad, made by the view factory for a placement, and exposes it
 * both as a FacebookAdDelegate and as the FbAd that its listener receives. loadAd installs an SDK
 * listener and then starts the load. That listener forwards the load, error, click and impression
 * callbacks to the given FbNativeAdListener, with this delegate as the ad. bindViews fills three
 * text views from the ad and registers their parent for interaction, and addAdChoicesView puts the
 * options view in its container. The only state of its own is the last error message, which the
 * SDK's error callback sets, and destroy unregisters the views before destroying the ad.
 */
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
    /**
     * Null until the SDK reports an error through loadAd's listener. Nothing resets it, so a later
     * successful load still returns the previous failure's message.
     */
    @Nullable
    private String lastErrorMessage;

    public FacebookBannerAdDelegate(Context context, AdvertisingBanner banner, String placementId,
                                    FacebookViewFactory viewFactory) {
        this.context = context;
        this.viewFactory = viewFactory;
        // The native ad is created once here, so every loadAd call on this delegate reloads the
        // same NativeAd object.
        this.nativeAd = viewFactory.createNativeAd(context, placementId);
    }

    /**
     * The ad is registered with the views' common parent as its view.
     */
    @Override
    public void bindViews(TextView titleView, TextView bodyView, TextView callToActionView) {
        titleView.setText(getAdHeadline());
        bodyView.setText(getAdBodyText());
        callToActionView.setText(getAdCallToAction());
        // The title view's parent is the view handed to the SDK, and only the three text views are
        // passed as its clickable views. A new media view is created on every bind.
        nativeAd.registerViewForInteraction((View) titleView.getParent(), viewFactory.createMediaView(context),
                Arrays.asList(titleView, bodyView, callToActionView));
    }

    @Override
    public void addAdChoicesView(ViewGroup adChoicesContainer) {
        // Clearing the container first means a rebound holder ends up with exactly one options
        // view, not one per bind.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(viewFactory.createAdOptionsView(context, nativeAd));
    }

    @Override
    public String getAdBodyText() {
        return nativeAd.getAdBodyText();
    }

    @Override
    public String getAdCallToAction() {
        return nativeAd.getAdCallToAction();
    }

    @Override
    public String getAdChoicesLinkUrl() {
        return nativeAd.getAdChoicesLinkUrl();
    }

    @Override
    public String getAdHeadline() {
        return nativeAd.getAdHeadline();
    }

    @Override
    public NativeAdBase.Image getAdIcon() {
        return nativeAd.getAdIcon();
    }

    @Override
    public String getId() {
        return nativeAd.getId();
    }

    @Override
    public String getAdSocialContext() {
        return nativeAd.getAdSocialContext();
    }

    @Override
    public String getLastErrorMessage() {
        return lastErrorMessage;
    }

    @Override
    public boolean isAdLoaded() {
        return nativeAd.isAdLoaded();
    }

    @Override
    public boolean isAdReady() {
        // Stricter than isAdLoaded: an ad that loaded but has since been invalidated by the SDK
        // counts as loaded here but not ready.
        return nativeAd.isAdLoaded() && !nativeAd.isAdInvalidated();
    }

    @Override
    public void loadAd(FbNativeAdListener listener) {
        // Each call sets a new SDK listener over the old one, so only the listener of the latest
        // loadAd call hears the callbacks.
        nativeAd.setAdListener(new NativeAdListener() {
            // Media downloads are not forwarded to the app listener.
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // The message is stored before the listener runs, so getLastErrorMessage already
                // returns it inside onAdError.
                lastErrorMessage = error.getErrorMessage();
                listener.onAdError(FacebookBannerAdDelegate.this, new FbAdError(error.getErrorCode(), error.getErrorMessage()));
            }

            @Override
            public void onAdLoaded(Ad ad) {
                listener.onAdLoaded(FacebookBannerAdDelegate.this);
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.onAdClicked(FacebookBannerAdDelegate.this);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                listener.onAdImpression(FacebookBannerAdDelegate.this);
            }
        });
        // The load starts only after the listener is set, so no callback can arrive without a
        // listener to take it.
        nativeAd.loadAd();
    }

    @Override
    public void destroy() {
        // The views are unregistered before the ad is destroyed.
        nativeAd.unregisterView();
        nativeAd.destroy();
    }
}
