// Stand-in for Google Mobile Ads: a full-screen ad. The ad service is not rebuilt: load fills on
// the main thread when a test offered an interstitial to StandInAds, else fails with "no fill".
// show() reports the ad on screen; StandInAds.closeInterstitial() is the user closing it.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInAds;

public final class AdManagerInterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    private AdManagerInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback callback) {
        // The context and request are ignored; the answer depends only on StandInAds, never on the
        // ad unit.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StandInAds.takeInterstitial()) {
                callback.onAdLoaded(new AdManagerInterstitialAd(adUnitId));
            } else {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.",
                        "com.google.android.gms.ads"));
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * Draws nothing and leaves the activity unused, unlike the SDK, which opens the ad full
     * screen.
     */
    public void show(Activity activity) {
        StandInAds.onInterstitialShown(this);
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenContentCallback.onAdImpression();
        }
    }
}
