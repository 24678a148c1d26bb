package ru.pelraro.facebook.ads.sdk;

/**
 * The events of a Facebook native ad.
 */
public interface FbNativeAdListener {
    /**
     * The ad loaded.
     */
    void onAdLoaded(FbAd ad);

    /**
     * The ad was clicked.
     */
    void onAdClicked(FbAd ad);

    /**
     * The ad's impression was logged.
     */
    void onAdImpression(FbAd ad);

    /**
     * The ad failed to load.
     */
    void onAdError(FbAd ad, FbAdError error);
}
