/*
 * Three callbacks, one per outcome of an interstitial ad, that the ad flow uses to move the screen
 * on.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * Told what became of an interstitial ad: it is ready to be shown, its provider failed (so the
 * next one is tried), or it was shown and closed (so the screen goes on).
 */
public interface OnInterstitialLoadListener {

    void onAdsReady();

    void onDelayExpired();

    void onReturn();
}
