// Stand-in for the myTarget SDK (the maker's, served by no registry): the ad service is not rebuilt.
// An ad load gets the next ad a test handed in here, and "no ad" when there is none.
package com.my.target.common;

import java.util.ArrayDeque;
import java.util.Queue;

public final class StandInAds {
    private static final Queue<Object> ADS = new ArrayDeque<>();

    private StandInAds() {
    }

    /**
     * Hands the next load a banner (a NativePromoBanner or a NativeBanner).
     */
    public static synchronized void offer(Object banner) {
        ADS.add(banner);
    }

    public static synchronized Object take() {
        return ADS.poll();
    }
}
