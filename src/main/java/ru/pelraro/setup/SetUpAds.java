/*
 * The repository is keyed by the AdsProviderRepository class and built from the full set of
 * provider types, with a fallback type.
 */
package ru.pelraro.setup;

import java.util.EnumSet;

import ru.pelraro.MailApplication;
import ru.pelraro.data.entities.AdsProviderRepository;
import ru.pelraro.data.entities.ad.AdsProvider;

/**
 * Registers the repository of the ad networks the app shows: all it has binders for, with the mail
 * server's own ads standing in for a network it does not know.
 */
class SetUpAds extends SetUpService<AdsProviderRepository> {

    SetUpAds() {
        super(AdsProviderRepository.class);
    }

    @Override
    public AdsProviderRepository createService(MailApplication application) {
        // EnumSet.allOf includes every AdsProvider.Type value, so a newly added type is enabled
        // without changing this line.
        return new AdsProviderRepository(EnumSet.allOf(AdsProvider.Type.class), AdsProvider.Type.RB_SERVER);
    }
}
