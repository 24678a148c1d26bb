// Stand-in for AppLovin MAX (the served SDK loads only from AppLovin's service): a loaded ad.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    String getPlacement();

    MaxAdWaterfallInfo getWaterfall();

    double getRevenue();

    String getDspName();

    MaxNativeAd getNativeAd();
}
