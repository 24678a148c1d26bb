package ru.pelraro.facebook.ads.sdk;

/**
 * The events of a Facebook native ad.
 */
public interface FbNativeAdListener {
    /**
     * The ad loaded.
     */
    void a(FbAd ad);

    /**
     * The ad was clicked.
     */
    void b(FbAd ad);

    /**
     * The ad's impression was logged.
     */
    void c(FbAd ad);

    /**
     * The ad failed to load.
     */
    void d(FbAd ad, FbAdError error);
}
