// Stand-in for Facebook Audience Network (the served SDK loads its implementation from a dex file
// at run time and fills ads only from its service): an ad.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    boolean isAdInvalidated();

    void destroy();

    String getPlacementId();
}
