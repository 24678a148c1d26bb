// Stand-in for AppLovin MAX: the mediation waterfall that filled an ad.
package com.applovin.mediation;

import java.util.List;

public interface MaxAdWaterfallInfo {
    MaxAd getLoadedAd();

    String getName();

    String getTestName();

    List<MaxNetworkResponseInfo> getNetworkResponses();

    long getLatencyMillis();
}
