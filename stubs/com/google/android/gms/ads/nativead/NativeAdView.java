// Stand-in for Google Mobile Ads: the container of a native ad. Showing an ad in it records the
// ad's impression; a tap on a registered asset view is the ad's click.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View imageView;
    private View storeView;
    private View starRatingView;
    private View advertiserView;
    private View priceView;
    private MediaView mediaView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The MediaView is not given the ad's media content here; the SDK fills it when the ad is set.
     */
    public void setNativeAd(NativeAd ad) {
        this.nativeAd = ad;
        for (View view : assetViews()) {
            register(view);
        }
        // The impression is recorded at once, whether the view is attached or not, where the SDK
        // waits until the view is shown on screen.
        if (ad != null) {
            ad.recordImpression();
        }
    }

    public void destroy() {
        nativeAd = null;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = replace(headlineView, view);
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = replace(bodyView, view);
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = replace(callToActionView, view);
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        iconView = replace(iconView, view);
    }

    public View getImageView() {
        return imageView;
    }

    public void setImageView(View view) {
        imageView = replace(imageView, view);
    }

    public View getStoreView() {
        return storeView;
    }

    public void setStoreView(View view) {
        storeView = replace(storeView, view);
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public void setStarRatingView(View view) {
        starRatingView = replace(starRatingView, view);
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setAdvertiserView(View view) {
        advertiserView = replace(advertiserView, view);
    }

    public View getPriceView() {
        return priceView;
    }

    public void setPriceView(View view) {
        priceView = replace(priceView, view);
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView view) {
        mediaView = (MediaView) replace(mediaView, view);
    }

    private View replace(View old, View view) {
        if (old != null && old != view) {
            old.setOnClickListener(null);
        }
        register(view);
        return view;
    }

    private void register(View view) {
        if (view != null && nativeAd != null) {
            final NativeAd ad = nativeAd;
            view.setOnClickListener(v -> ad.recordClick());
        }
    }

    private View[] assetViews() {
        return new View[]{headlineView, bodyView, callToActionView, iconView, imageView, storeView,
                starRatingView, advertiserView, priceView, mediaView};
    }
}
