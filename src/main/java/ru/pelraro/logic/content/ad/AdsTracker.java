/*
 * Buffers the statistics URLs of user actions by action type and hands them to DataManager in one
 * call per type. A caller sets the provider with withProvider, then records actions such as
 * click(). Each action looks up the provider's statistics of that type and queues their URLs;
 * send() hands them over and empties the buffer. Separately, the tracker remembers the last
 * visible count and the banners-content ids whose loads failed. All chained methods return this
 * same instance cast to T.
 */
package ru.pelraro.logic.content.ad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingUrl;
import ru.pelraro.logic.content.DataManager;

/**
 * Collects the statistics URLs of what the user did with the ads of one location (closed a
 * banner, tapped it, followed its deep link) and hands them to the data manager, which keeps them
 * until they are called. The events are those of the provider set with {@link #withProvider}.
 *
 * @param <T> the tracker type its chained calls return
 */
public class AdsTracker<T extends AdsTracker<?>> {
    @NonNull
    private final DataManager dataManager;
    @NonNull
    private final AdLocation.Type location;
    @Nullable
    private AdsProvider provider;
    /**
     * A list is created on the first URL of its type, so only types with URLs ever appear as keys,
     * and send() makes one call per such type.
     */
    private final Map<AdsStatistic.ActionType, List<AdvertisingUrl>> pending = new EnumMap<>(AdsStatistic.ActionType.class);
    private int visibleCount;
    /**
     * Adding the same id twice keeps one entry; nothing here ever removes ids.
     */
    private final Set<Integer> failedBanners = new HashSet<>();

    public AdsTracker(@NonNull DataManager dataManager, @NonNull AdLocation.Type location) {
        this.dataManager = dataManager;
        this.location = location;
    }

    @NonNull
    public AdLocation.Type getLocation() {
        return location;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /**
     * The provider whose ad the next events are about.
     */
    public T withProvider(@Nullable AdsProvider provider) {
        // Stays set for all later events until it is replaced; null makes the following events
        // record nothing.
        this.provider = provider;
        return self();
    }

    /**
     * The user closed the provider's banner.
     */
    public T close() {
        return track(AdsStatistic.ActionType.CLOSEDBYUSER);
    }

    /**
     * The user tapped the provider's banner.
     */
    public T click() {
        return track(AdsStatistic.ActionType.CLICK);
    }

    /**
     * The user tapped the provider's banner and its deep link was followed.
     */
    public T deepLinkClick() {
        return track(AdsStatistic.ActionType.ONDEEPLINKCLICK);
    }

    /**
     * The provider's ad network failed to give an ad.
     */
    public T externalProviderError() {
        return track(AdsStatistic.ActionType.EXTERNAL_PROVIDER_ERROR);
    }

    /**
     * How many positions of the list with banners were visible last.
     */
    public T trackVisibleCount(int count) {
        visibleCount = count;
        return self();
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    /**
     * The load of the banner of the banners content with the id failed here.
     */
    public void bannerFailed(int bannersContentId) {
        failedBanners.add(bannersContentId);
    }

    public boolean hasBannerFailed(int bannersContentId) {
        return failedBanners.contains(bannersContentId);
    }

    /**
     * Example: a provider with two CLICK statistics that have URLs and one without gives click()
     * two URLs under CLICK. The URLs are taken at call time, so a later provider change does not
     * alter them.
     */
    private T track(AdsStatistic.ActionType type) {
        if (provider != null) {
            for (AdsStatistic statistic : provider.getStatistics()) {
                if (statistic.getActionType() == type && statistic.getStatisticUrl() != null) {
                    List<AdvertisingUrl> urls = pending.get(type);
                    if (urls == null) {
                        urls = new ArrayList<>();
                        pending.put(type, urls);
                    }
                    urls.add(new AdvertisingUrl(statistic.getStatisticUrl()));
                }
            }
        }
        return self();
    }

    /**
     * Hands the collected URLs to the data manager, by action, and forgets them.
     */
    public void send() {
        // With nothing pending, the loop makes no call.
        for (Map.Entry<AdsStatistic.ActionType, List<AdvertisingUrl>> entry : pending.entrySet()) {
            Collection<AdvertisingUrl> urls = entry.getValue();
            dataManager.sendAdsStatistic(entry.getKey(), urls, call -> { });
        }
        // Removing the entries instead of emptying the lists leaves the collections already handed
        // over untouched; the next track() starts a fresh list.
        pending.clear();
    }
}
