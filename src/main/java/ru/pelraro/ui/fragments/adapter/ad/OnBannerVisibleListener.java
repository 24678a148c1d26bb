/*
 * Handed to the parallax and AppLovin banner binders when they are created.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import ru.pelraro.data.entities.ad.AdvertisingBanner;

/**
 * Told when a banner of the list has been shown to the user, so that its impression is counted.
 */
public interface OnBannerVisibleListener {

    void onBannerShown(AdvertisingBanner banner);
}
