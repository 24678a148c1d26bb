// Stand-in for Google Mobile Ads (its public API is served at no version that holds these classes):
// the ad service is not rebuilt. A load answers on the main thread with the next ad a test offered
// here for that kind of load, and with "no fill" when there is none.
package com.google.android.gms.ads;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayDeque;
import java.util.Queue;

public final class StandInAds {
    private static final Queue<NativeAd> NATIVE_ADS = new ArrayDeque<>();
    private static final Queue<Boolean> BANNERS = new ArrayDeque<>();
    private static final Queue<Boolean> INTERSTITIALS = new ArrayDeque<>();
    private static AdManagerInterstitialAd shownInterstitial;

    private StandInAds() {
    }

    /**
     * Hands the next native ad load (AdLoader) this ad.
     */
    public static synchronized void offer(NativeAd ad) {
        NATIVE_ADS.add(ad);
    }

    /**
     * Lets the next banner load (AdView) fill.
     */
    public static synchronized void offerBanner() {
        BANNERS.add(Boolean.TRUE);
    }

    /**
     * Lets the next interstitial load fill.
     */
    public static synchronized void offerInterstitial() {
        INTERSTITIALS.add(Boolean.TRUE);
    }

    /**
     * The user closes the interstitial on screen, if one is shown.
     */
    public static void closeInterstitial() {
        AdManagerInterstitialAd ad;
        synchronized (StandInAds.class) {
            ad = shownInterstitial;
            shownInterstitial = null;
        }
        if (ad != null && ad.getFullScreenContentCallback() != null) {
            ad.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        }
    }

    public static synchronized NativeAd takeNativeAd() {
        return NATIVE_ADS.poll();
    }

    public static synchronized boolean takeBanner() {
        return BANNERS.poll() != null;
    }

    public static synchronized boolean takeInterstitial() {
        return INTERSTITIALS.poll() != null;
    }

    public static synchronized void onInterstitialShown(AdManagerInterstitialAd ad) {
        shownInterstitial = ad;
    }

    public static synchronized void clear() {
        NATIVE_ADS.clear();
        BANNERS.clear();
        INTERSTITIALS.clear();
        shownInterstitial = null;
    }
}
