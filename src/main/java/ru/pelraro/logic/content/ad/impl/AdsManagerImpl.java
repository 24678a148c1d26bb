/*
 * Implements the ads manager on top of CommonDataManager. Ad loads go to a lazily built
 * repository, user actions go to one AdsTracker per location kept in an EnumMap, and impression
 * URLs go through short-lived ShownStatisticsSender objects. The repository and its remote source
 * share one local source, built from the ad settings of the app configuration. Trackers and the
 * repository live as long as this manager, so statistics queued on a tracker stay queued until a
 * screen or caller sends them.
 */
package ru.pelraro.logic.content.ad.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.database.AdvertisingContentInfo;
import ru.pelraro.data.cmd.database.InterstitialAdvertisingContentInfo;
import ru.pelraro.data.cmd.server.ad.AdChoicesActionCommand;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingUrl;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.ad.AdsTracker;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.utils.Locator;

/**
 * The ads manager of the data manager that creates it; the ads are loaded through that data
 * manager: from its local cache of the ad configuration, then from the ad server.
 */
public class AdsManagerImpl implements AdsManager {
    private final CommonDataManager dataManager;
    private final Map<AdLocation.Type, AdsTracker<?>> trackers = new EnumMap<>(AdLocation.Type.class);
    /**
     * Built on the first getRepository() call and kept afterwards.
     */
    private AdRepository repository;

    public AdsManagerImpl(CommonDataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Synchronized so that concurrent first calls build only one repository. The configuration is
     * read only on that first call. For example, a cache TTL of 5 minutes becomes 5 * 60_000 =
     * 300000 ms, and the long literal makes the product a long.
     */
    private synchronized AdRepository getRepository() {
        if (repository == null) {
            Configuration.AdConfig adConfig = ConfigurationRepository.from(dataManager.getApplicationContext())
                    .getConfiguration().getAdConfig();
            AdLocalSource localSource = new AdLocalSource(dataManager, adConfig.getCacheTtlMinutes() * 60_000L,
                    adConfig.getConfigTtl());
            repository = new AdRepository(localSource, new AdRemoteSource(localSource, dataManager), dataManager);
        }
        return repository;
    }

    /**
     * The read screen sends the statistics kept for the ads inside its mail.
     */
    @Override
    public void onScreenShown(@NonNull Screen screen) {
        if (screen == Screen.READ_EMAIL) {
            // getTracker creates missing trackers, and a tracker with nothing queued makes no
            // call, so sending before any event does nothing.
            getTracker(AdLocation.Type.MESSAGE).send();
            getTracker(AdLocation.Type.MSG_BODY).send();
            getTracker(AdLocation.Type.MESSAGEBELOW).send();
        }
    }

    @Override
    public boolean isBannerAllowed(@NonNull Screen screen, @Nullable BannersContent content) {
        return content != null && content.getBanners() != null && !content.getBanners().isEmpty();
    }

    @NonNull
    @Override
    public BannersLoader getBannersLoader() {
        // The repository is resolved when the loader runs, not when it is returned, so obtaining a
        // loader does not build it.
        return (info, listener) -> getRepository().loadAds(info, listener);
    }

    @Override
    public void loadInterstitial(@NonNull InterstitialAdvertisingContentInfo info, @NonNull AdsLoadListener listener) {
        getRepository().loadAds(info, listener);
    }

    @NonNull
    @Override
    public synchronized AdsTracker<?> getTracker(@NonNull AdLocation.Type location) {
        AdsTracker<?> tracker = trackers.get(location);
        if (tracker == null) {
            tracker = new AdsTracker<>(dataManager, location);
            trackers.put(location, tracker);
        }
        return tracker;
    }

    @NonNull
    @Override
    public LocationAds forLocation(@NonNull AdLocation.Type location) {
        return new LocationAds() {
            @Override
            public AdsTracker<?> forProvider(AdsProvider provider) {
                // Sets the provider on the shared tracker of the place, so it also applies to
                // later events that other callers record there.
                return getTracker(location).withProvider(provider);
            }

            @Override
            public BannerFailure forBanner(int bannersContentId) {
                // Deferred: the failure is marked only when execute() runs.
                return () -> getTracker(location).bannerFailed(bannersContentId);
            }
        };
    }

    @NonNull
    @Override
    public StatisticsSender withStatistics(@NonNull Collection<AdsStatistic> statistics) {
        return new ShownStatisticsSender(statistics);
    }

    @Override
    public void handleAdChoicesAction(@NonNull String value) {
        Context context = dataManager.getApplicationContext();
        // Runs on the RequestArbiter found through Locator; the outcome is not reported back.
        new AdChoicesActionCommand(context, new AdChoicesActionCommand.Params(value))
                .execute(Locator.locate(context, RequestArbiter.class));
    }

    @Override
    public void openNativeLink(@NonNull String link, @Nullable String externId) {
        Context context = dataManager.getApplicationContext();
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(externId)) {
            // A copy of the view intent limited to that package, used only if an activity there
            // resolves it; otherwise the unrestricted intent is sent. A null or empty externId
            // skips this step.
            Intent inApp = new Intent(intent).setPackage(externId);
            if (inApp.resolveActivity(context.getPackageManager()) != null) {
                intent = inApp;
            }
        }
        context.startActivity(intent);
    }

    /**
     * Sends the impression URLs among the statistics.
     */
    private class ShownStatisticsSender implements StatisticsSender {
        private final Collection<AdsStatistic> statistics;
        /**
         * Filled by collect() and emptied by send(); collecting twice before sending adds each URL
         * twice.
         */
        private final List<AdvertisingUrl> urls = new ArrayList<>();

        ShownStatisticsSender(Collection<AdsStatistic> statistics) {
            this.statistics = statistics;
        }

        @Override
        public StatisticsSender collect() {
            for (AdsStatistic statistic : statistics) {
                if (statistic.getActionType() == AdsStatistic.ActionType.SHOWNONSCROLL && statistic.getStatisticUrl() != null) {
                    urls.add(new AdvertisingUrl(statistic.getStatisticUrl()));
                }
            }
            return this;
        }

        @Override
        public void send() {
            if (!urls.isEmpty()) {
                // A copy is handed over, so clearing the list afterwards cannot change what was
                // passed; an empty list sends nothing.
                dataManager.sendAdsStatistic(AdsStatistic.ActionType.SHOWNONSCROLL, new ArrayList<>(urls), call -> { });
                urls.clear();
            }
        }
    }
}
