package ru.pelraro.facebook.ads.sdk;

/**
 * A Facebook ad as the app's listeners see it.
 */
public interface FbAd {
}
