package ru.pelraro.ui.fragments.adapter.ad;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.ad.AdvertisingBanner;

/**
 * What a banner's holder tells the screen that shows it: the user closed the banner with its own
 * close control, swiped it open, or its content is bound and its impression can be tracked.
 */
public interface BannerLifecycleController {

    /**
     * The user closed the banner from the banner itself (its close button or an AdChoices action
     * that hides it); the banner goes away and the close is reported to the ad server.
     */
    void onCloseAlt(AdvertisingBanner banner);

    /**
     * The user swiped the banner to open its quick actions.
     */
    void onBannerSwiped(AdvertisingBanner banner);

    /**
     * The holder shows its ad now: tracking of its impression starts.
     */
    void trackerAttached(@NonNull BannersAdapterOld.BannerHolder holder);
}
