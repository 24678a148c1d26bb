package ru.pelraro.logic.content.ad;

import ru.pelraro.data.entities.ad.AdvertisingContent;

/**
 * The ads of the app, as the data manager gives them to the screens.
 */
public interface AdsManager {

    /**
     * Told when the ads a screen asked for are loaded (first from the local cache, then from the
     * server), or when they could not be loaded.
     */
    interface AdsLoadListener {
        void onAdsLoaded(AdvertisingContent content);

        void onError();
    }

    /**
     * A listener whose screen can take away the ads it shows, when the newly loaded ones may not be
     * shown there.
     */
    interface HideableAdsLoadListener extends AdsLoadListener {
        void hideAds();
    }
}
