// Stand-in for Google Mobile Ads: a loaded native ad. Tests build one with NativeAd.Builder and
// offer it to StandInAds; the stand-in AdLoader hands it the request's listener, which hears the
// impression when a NativeAdView shows the ad and a click when one of its asset views is tapped.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Image icon;
    private final List<Image> images;
    private final String advertiser;
    private final String store;
    private final String price;
    private final Double starRating;
    private final Bundle extras;
    private final MediaContent mediaContent;
    private final ResponseInfo responseInfo;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean impressionRecorded;
    private boolean destroyed;

    protected NativeAd(Builder builder) {
        headline = builder.headline;
        body = builder.body;
        callToAction = builder.callToAction;
        icon = builder.icon;
        images = builder.images;
        advertiser = builder.advertiser;
        store = builder.store;
        price = builder.price;
        starRating = builder.starRating;
        extras = builder.extras;
        mediaContent = builder.mediaContent;
        responseInfo = new ResponseInfo(builder.responseId);
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public List<Image> getImages() {
        return images;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getStore() {
        return store;
    }

    public String getPrice() {
        return price;
    }

    public Double getStarRating() {
        return starRating;
    }

    public Bundle getExtras() {
        return extras;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        // Only stored; no paid event is ever sent here, unlike the SDK, which reports an ad's
        // revenue.
        this.onPaidEventListener = listener;
    }

    /**
     * Only marks the ad and drops its listener; later impressions and clicks are ignored, while
     * the getters still answer.
     */
    public void destroy() {
        destroyed = true;
        adListener = null;
    }

    /**
     * The stand-in loader hands the ad the listener of the request that loaded it.
     */
    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    void recordImpression() {
        if (!impressionRecorded && !destroyed) {
            impressionRecorded = true;
            if (adListener != null) {
                adListener.onAdImpression();
            }
        }
    }

    void recordClick() {
        if (!destroyed && adListener != null) {
            adListener.onAdClicked();
            adListener.onAdOpened();
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public static class Image {
        private final Uri uri;
        private final Drawable drawable;

        public Image(Uri uri, Drawable drawable) {
            this.uri = uri;
            this.drawable = drawable;
        }

        public Uri getUri() {
            return uri;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        /**
         * Always 1.0 here; the SDK gives the scale that the ad's image came with.
         */
        public double getScale() {
            return 1.0;
        }
    }

    public static class Builder {
        private String headline;
        private String body;
        private String callToAction;
        private Image icon;
        private List<Image> images = new ArrayList<>();
        private String advertiser;
        private String store;
        private String price;
        private Double starRating;
        private Bundle extras = new Bundle();
        private MediaContent mediaContent;
        private String responseId = "stand-in";

        public Builder setHeadline(String headline) {
            this.headline = headline;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setCallToAction(String callToAction) {
            this.callToAction = callToAction;
            return this;
        }

        public Builder setIcon(Image icon) {
            this.icon = icon;
            return this;
        }

        public Builder setImages(List<Image> images) {
            this.images = images;
            return this;
        }

        public Builder setAdvertiser(String advertiser) {
            this.advertiser = advertiser;
            return this;
        }

        public Builder setStore(String store) {
            this.store = store;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public Builder setStarRating(Double starRating) {
            this.starRating = starRating;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setMediaContent(MediaContent mediaContent) {
            this.mediaContent = mediaContent;
            return this;
        }

        public Builder setResponseId(String responseId) {
            this.responseId = responseId;
            return this;
        }

        public NativeAd build() {
            return new NativeAd(this);
        }
    }
}
