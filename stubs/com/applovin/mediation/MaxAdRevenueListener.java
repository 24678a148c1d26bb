// Stand-in for AppLovin MAX: told when an ad earns revenue (the stand-in service pays nothing).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
