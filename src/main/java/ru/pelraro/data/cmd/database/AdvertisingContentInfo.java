/*
 * Base of the ad content requests: it keeps the location and is Serializable, and each subclass's
 * acceptVisitor calls the Visitor overload of its own type, so callers branch on the kind without
 * instanceof.
 */
package ru.pelraro.data.cmd.database;

import ru.pelraro.data.entities.ad.AdLocation;

/**
 * What an ad request is for: the place in the app the ads are shown at. Each kind of content
 * (banners, interstitial) has its own subclass, which a {@link Visitor} tells apart.
 */
public abstract class AdvertisingContentInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private final AdLocation location;

    protected AdvertisingContentInfo(AdLocation location) {
        this.location = location;
    }

    public AdLocation getLocation() {
        return location;
    }

    /**
     * Each subclass returns visitor.visit(this), which picks the overload for its own type.
     */
    public abstract <T> T acceptVisitor(Visitor<T> visitor);

    /**
     * Does one thing per kind of content, e.g. makes the command that selects it.
     */
    public interface Visitor<T> {
        T visit(BannersAdvertisingContentInfo info);

        T visit(InterstitialAdvertisingContentInfo info);
    }
}
