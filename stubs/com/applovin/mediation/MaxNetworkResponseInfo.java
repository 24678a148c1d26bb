// Stand-in for AppLovin MAX: one network's answer in a waterfall.
package com.applovin.mediation;

public interface MaxNetworkResponseInfo {
    long getLatencyMillis();
}
