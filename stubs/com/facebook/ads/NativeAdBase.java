// Stand-in for Facebook Audience Network: a native ad. The ad service is not rebuilt: loadAd
// answers on the main thread with the next content a test offered to StandInAds, else "no fill".
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private Content content;
    private boolean destroyed;

    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    NativeAdListener getAdListener() {
        return listener;
    }

    @Override
    public void loadAd() {
        // This stub never calls onMediaDownloaded; the real SDK calls it once the ad's media is
        // ready.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            Content offered = StandInAds.take();
            if (offered != null) {
                content = offered;
                if (listener != null) {
                    listener.onAdLoaded(this);
                }
            } else if (listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        content = null;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    public boolean isAdLoaded() {
        return content != null;
    }

    public String getAdHeadline() {
        return content == null ? null : content.headline;
    }

    public String getAdBodyText() {
        return content == null ? null : content.body;
    }

    public String getAdCallToAction() {
        return content == null ? null : content.callToAction;
    }

    public String getAdSocialContext() {
        return content == null ? null : content.socialContext;
    }

    public Image getAdIcon() {
        return content == null || content.iconUrl == null ? null : new Image(content.iconUrl);
    }

    public String getAdChoicesLinkUrl() {
        return content == null ? null : content.adChoicesLinkUrl;
    }

    public String getId() {
        return content == null ? null : content.id;
    }

    public void unregisterView() {
    }

    /**
     * An image of the ad, by its URL.
     */
    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * The content the stand-in service fills an ad with; tests offer it to StandInAds.
     */
    public static final class Content {
        final String id;
        final String headline;
        final String body;
        final String callToAction;
        final String socialContext;
        final String iconUrl;
        final String adChoicesLinkUrl;

        public Content(String id, String headline, String body, String callToAction, String socialContext,
                       String iconUrl, String adChoicesLinkUrl) {
            this.id = id;
            this.headline = headline;
            this.body = body;
            this.callToAction = callToAction;
            this.socialContext = socialContext;
            this.iconUrl = iconUrl;
            this.adChoicesLinkUrl = adChoicesLinkUrl;
        }
    }
}
