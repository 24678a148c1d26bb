/*
 * Holds an ad location and sends visitors to their overload for interstitial requests.
 */
package ru.pelraro.data.cmd.database;

import ru.pelraro.data.entities.ad.AdLocation;

/**
 * A request for the interstitial ad of a location.
 */
public class InterstitialAdvertisingContentInfo extends AdvertisingContentInfo {

    public InterstitialAdvertisingContentInfo(AdLocation location) {
        super(location);
    }

    @Override
    public <T> T acceptVisitor(Visitor<T> visitor) {
        return visitor.visit(this);
    }
}
