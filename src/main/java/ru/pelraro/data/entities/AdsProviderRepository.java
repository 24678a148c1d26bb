/*
 * Answers whether a provider type is available and which type stands in for one that is not. The
 * set is copied into an EnumSet, so later changes to the caller's set have no effect, and an empty
 * non-EnumSet makes copyOf throw.
 */
package ru.pelraro.data.entities;

import java.util.EnumSet;
import java.util.Set;

import ru.pelraro.data.entities.ad.AdsProvider;

/**
 * The ad networks this app can show, and the one that stands in for a network it cannot.
 */
public class AdsProviderRepository {
    private final Set<AdsProvider.Type> available;
    private final AdsProvider.Type defaultProvider;

    public AdsProviderRepository(Set<AdsProvider.Type> available, AdsProvider.Type defaultProvider) {
        this.available = EnumSet.copyOf(available);
        this.defaultProvider = defaultProvider;
    }

    public boolean isProviderAvailable(AdsProvider.Type type) {
        return available.contains(type);
    }

    public AdsProvider.Type getDefaultProvider() {
        return defaultProvider;
    }
}
