/*
 * Callbacks for the stages of an ad configuration request: its start, the loaded configuration, or
 * an error with its details.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import ru.pelraro.data.cmd.server.AdsConfiguration;

/**
 * The analytics of ad configuration requests.
 */
public interface AdAnalyticSenderInt {
    void onRequestStarted();

    void onAdsLoaded(AdsConfiguration configuration);

    void onAdError(String error, String details);
}
