/*
 * Pairs a banner with the statistics that carry its tracking URLs.
 */
package ru.pelraro.data.entities.ad;

import java.util.Collection;

/**
 * A part of an ad whose tracking URLs are sent for its banner.
 */
public interface TrackModel {
    AdvertisingBanner getBanner();

    Collection<AdsStatistic> getStatistics();
}
