// Stand-in for AppLovin MAX: the content of a native ad. Tests build one with MaxNativeAd.Builder
// and offer it to StandInAds.
package com.applovin.mediation.nativeAds;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.applovin.mediation.MaxAdFormat;

/**
 * This stub's native ad holds only the parts below and the builder sets only those; AppLovin's
 * native ad also carries a main image and a star rating, which here cannot be set or read.
 */
public class MaxNativeAd {
    private final MaxAdFormat format;
    private final String title;
    private final String advertiser;
    private final String body;
    private final String callToAction;
    private final MaxNativeAdImage icon;
    private final View optionsView;
    private final View mediaView;

    public MaxNativeAd(Builder builder) {
        format = builder.format;
        title = builder.title;
        advertiser = builder.advertiser;
        body = builder.body;
        callToAction = builder.callToAction;
        icon = builder.icon;
        optionsView = builder.optionsView;
        mediaView = builder.mediaView;
    }

    public final MaxAdFormat getFormat() {
        return format;
    }

    public final String getTitle() {
        return title;
    }

    public final String getAdvertiser() {
        return advertiser;
    }

    public final String getBody() {
        return body;
    }

    public final String getCallToAction() {
        return callToAction;
    }

    public final MaxNativeAdImage getIcon() {
        return icon;
    }

    public final View getOptionsView() {
        return optionsView;
    }

    public final View getMediaView() {
        return mediaView;
    }

    public static class MaxNativeAdImage {
        private final Drawable drawable;
        private final Uri uri;

        public MaxNativeAdImage(Drawable drawable) {
            this.drawable = drawable;
            this.uri = null;
        }

        public MaxNativeAdImage(Uri uri) {
            this.drawable = null;
            this.uri = uri;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public Uri getUri() {
            return uri;
        }
    }

    public static class Builder {
        private MaxAdFormat format = MaxAdFormat.NATIVE;
        private String title;
        private String advertiser;
        private String body;
        private String callToAction;
        private MaxNativeAdImage icon;
        private View optionsView;
        private View mediaView;

        public Builder setAdFormat(MaxAdFormat format) {
            this.format = format;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setAdvertiser(String advertiser) {
            this.advertiser = advertiser;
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

        public Builder setIcon(MaxNativeAdImage icon) {
            this.icon = icon;
            return this;
        }

        public Builder setOptionsView(View optionsView) {
            this.optionsView = optionsView;
            return this;
        }

        public Builder setMediaView(View mediaView) {
            this.mediaView = mediaView;
            return this;
        }

        public MaxNativeAd build() {
            return new MaxNativeAd(this);
        }
    }
}
