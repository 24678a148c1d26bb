package ru.pelraro.ui.fragments.adapter.ad;

/**
 * Outcome callbacks for a banner load.
 */
public interface OnAdLoadCompleteListener {
    /**
     * Notifies that the ad has been loaded.
     */
    void onAdLoaded();

    /**
     * Notifies that the ad failed to load.
     */
    void onAdLoadFailed();
}
