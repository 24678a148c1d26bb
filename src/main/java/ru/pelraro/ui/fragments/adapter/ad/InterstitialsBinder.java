package ru.pelraro.ui.fragments.adapter.ad;

/**
 * Loads and shows the interstitial ad of one provider.
 */
public interface InterstitialsBinder {

    /**
     * Starts loading the ad; the listener is told when it is ready or failed.
     */
    void load();

    /**
     * Shows the loaded ad over the screen.
     */
    void show();

    /**
     * Stops the load; nothing is told after this.
     */
    void cancel();
}
