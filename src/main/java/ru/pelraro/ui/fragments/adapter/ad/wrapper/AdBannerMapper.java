/*
 * Static mapping from stored BannersContent to the ad model. map flattens the providers of all
 * banners into one InMessageBanner at the DFP location, with no statistics and a default filter.
 * toFolderBanners makes one FolderBanner per banner at a position taken from the settings, keeps
 * only known provider types, and converts statistics through toStatistics, which drops entries
 * without a URL. Provider types and action types are matched by their enum names.
 */
package ru.pelraro.ui.fragments.adapter.ad.wrapper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ru.pelraro.ads.model.AdProviderType;
import ru.pelraro.ads.model.data.AdProvider;
import ru.pelraro.ads.model.data.ErrorSettings;
import ru.pelraro.ads.model.data.FolderBanner;
import ru.pelraro.ads.model.data.FolderBannerFilter;
import ru.pelraro.ads.model.data.InMessageBanner;
import ru.pelraro.ads.model.data.InMessageBannerFilter;
import ru.pelraro.ads.model.entity.AdStatisticEntity;
import ru.pelraro.ads.model.entity.InMessageBannerEntity;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.AdvertisingSettingsImpl;
import ru.pelraro.data.entities.ad.BannersContent;

/**
 * Turns the banners the data manager stores into the ads of the ad model.
 */
public final class AdBannerMapper {

    private AdBannerMapper() {
    }

    /**
     * The banner shown inside a mail (the Google ad manager place): the providers of the content's
     * banners, in their order, shown in every mail.
     */
    @NonNull
    public static InMessageBanner map(@NonNull BannersContent content) {
        // Order indices run across all banners, because each one is the list's size at the time of
        // adding: banners with two providers and one provider give 0, 1 and 2. Unknown provider
        // types are kept here, unlike in toFolderBanners.
        List<AdProvider> providers = new ArrayList<>();
        for (AdvertisingBanner banner : content.getBanners()) {
            for (AdsProvider provider : banner.getAdsProviders()) {
                providers.add(new AdProvider(AdProviderType.Companion.from(provider.getType().name()),
                        provider.getPlacementId(), providers.size(), null, Collections.<AdStatisticEntity>emptyList()));
            }
        }
        return new InMessageBanner(providers, Collections.<AdStatisticEntity>emptyList(),
                InMessageBannerFilter.Companion.create(null, false, null), InMessageBannerEntity.Location.DFP);
    }

    /**
     * The banners of the mail list: one per banner of the content, in its order, at the positions
     * of the content's settings (the first position, then one every interval), in the folders the
     * settings name. As with the config's folder banners, providers of a type the ad model does not
     * show are dropped, and a banner left without providers is not shown (the later ones keep
     * their positions).
     */
    @NonNull
    public static List<FolderBanner> toFolderBanners(@NonNull BannersContent content) {
        AdvertisingSettingsImpl settings = content.getSettings();
        List<FolderBanner> result = new ArrayList<>();
        int index = 0;
        for (AdvertisingBanner banner : content.getBanners()) {
            // The index grows for every banner, including ones dropped below. For example, with
            // first position 3 and interval 5, the banners get 3, 8 and 13, and a dropped second
            // banner leaves 8 empty.
            int position = settings.getFirstPosition() + settings.getInterval() * index++;
            List<AdProvider> providers = new ArrayList<>();
            for (AdsProvider provider : banner.getAdsProviders()) {
                AdProviderType type = AdProviderType.Companion.from(provider.getType().name());
                if (type != AdProviderType.UNKNOWN) {
                    // The order counts only the kept providers, so if the first provider is
                    // UNKNOWN the next one gets order 0.
                    providers.add(new AdProvider(type, provider.getPlacementId(), providers.size(), null,
                            toStatistics(provider.getStatistics())));
                }
            }
            if (!providers.isEmpty()) {
                // The settings' folders are copied into a new list for the filter. The banner's
                // close timestamp and its computed position are carried over with an error setting
                // of 0.
                result.add(new FolderBanner(providers, toStatistics(banner.getStatistics()), new ErrorSettings(0L),
                        FolderBannerFilter.Companion.create(new ArrayList<>(settings.getFolders()), Collections.<Long>emptyList()),
                        banner.getCloseTimestamp(), position, true, false));
            }
        }
        return result;
    }

    @NonNull
    private static List<AdStatisticEntity> toStatistics(@NonNull Collection<AdsStatistic> statistics) {
        List<AdStatisticEntity> result = new ArrayList<>();
        for (AdsStatistic statistic : statistics) {
            // Statistics with a null URL are skipped, and the action type is matched by name.
            if (statistic.getStatisticUrl() != null) {
                result.add(new AdStatisticEntity(statistic.getStatisticUrl(),
                        AdStatisticEntity.ActionType.Companion.from(statistic.getActionType().name())));
            }
        }
        return result;
    }
}
