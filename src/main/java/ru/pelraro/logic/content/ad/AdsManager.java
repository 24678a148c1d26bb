/*
 * Declares how screens work with ads: they load banners and interstitials through listeners,
 * record actions on per-location trackers that collect statistics URLs, and send impression URLs
 * through a StatisticsSender. A screen gets a BannersLoader or calls loadInterstitial, and
 * receives content through AdsLoadListener. It records user actions through getTracker or
 * forLocation, and gathers impression URLs through withStatistics before sending them.
 * onScreenShown flushes the trackers tied to a screen.
 */
package ru.pelraro.logic.content.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;

import ru.pelraro.ads.model.data.FolderBanner;
import ru.pelraro.data.cmd.database.AdvertisingContentInfo;
import ru.pelraro.data.cmd.database.InterstitialAdvertisingContentInfo;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingContent;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.ui.fragments.mailbox.list.AdsLoadCause;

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
     * shown there. The screen also shows the folder banners given to it, loads its ads again for a
     * cause, and takes its banners away when the user asks to load them again.
     */
    interface HideableAdsLoadListener extends AdsLoadListener {
        void hideAds();

        void showBanners(@NonNull List<FolderBanner> folderBanners);

        void loadAds(@NonNull AdsLoadCause adsLoadCause);

        void onAdsRetry();
    }

    /**
     * Loads the banners of a place of a screen.
     */
    interface BannersLoader {
        /**
         * AdsManagerImpl forwards this to its repository, which answers through the listener
         * rather than by a return value.
         */
        void load(@NonNull AdvertisingContentInfo info, @NonNull AdsLoadListener listener);
    }

    /**
     * What is tracked of the ads of one place of a screen.
     */
    interface LocationAds {
        /**
         * The tracker of the place, for the ad of the provider.
         */
        AdsTracker<?> forProvider(AdsProvider provider);

        /**
         * The failed load of the banner of the banners content with the id, at the place.
         */
        BannerFailure forBanner(int bannersContentId);
    }

    /**
     * A banner's load failure, kept by the tracker of its place once executed.
     */
    interface BannerFailure {
        /**
         * Nothing is recorded until this runs, so a failure can be built early and executed only
         * once the load really fails.
         */
        void execute();
    }

    /**
     * Sends the statistics URLs of the ads that were shown.
     */
    interface StatisticsSender {
        /**
         * Keeps the URLs of the statistics that report an impression.
         */
        StatisticsSender collect();

        /**
         * Meant to follow collect(); in AdsManagerImpl it sends nothing when no URL was collected,
         * and it empties the collected list afterwards.
         */
        void send();
    }

    /**
     * The screens that show ads.
     */
    enum Screen {
        /**
         * In AdsManagerImpl, onScreenShown acts only on this value.
         */
        READ_EMAIL
    }

    /**
     * The screen was shown: the statistics kept for its ads are sent.
     */
    void onScreenShown(@NonNull Screen screen);

    /**
     * Whether the banners of the content may be shown on the screen: there are some.
     */
    boolean isBannerAllowed(@NonNull Screen screen, @Nullable BannersContent content);

    /**
     * The loader is a new lambda on each call, but in AdsManagerImpl it always loads through the
     * same repository.
     */
    @NonNull
    BannersLoader getBannersLoader();

    /**
     * Unlike banners, interstitials are loaded directly rather than through a loader object.
     */
    void loadInterstitial(@NonNull InterstitialAdvertisingContentInfo info, @NonNull AdsLoadListener listener);

    /**
     * The tracker of the ads of the place; the same one until the app stops.
     */
    @NonNull
    AdsTracker<?> getTracker(@NonNull AdLocation.Type location);

    /**
     * Binds a place so that providers and banner failures can be passed later; each call resolves
     * the shared tracker of that place.
     */
    @NonNull
    LocationAds forLocation(@NonNull AdLocation.Type location);

    /**
     * Returns a new sender on each call; call collect() and then send().
     */
    @NonNull
    StatisticsSender withStatistics(@NonNull Collection<AdsStatistic> statistics);

    /**
     * Sends the action the user chose in a banner's AdChoices menu to the ad server, by its value.
     */
    void handleAdChoicesAction(@NonNull String value);

    /**
     * Opens the link of a native banner: in the advertised app (the ad's extern id) when that app
     * takes it, else in whichever app takes the link.
     */
    void openNativeLink(@NonNull String link, @Nullable String externId);
}
