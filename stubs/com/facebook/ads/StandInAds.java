// Stand-in for Facebook Audience Network (the served SDK loads its implementation from a dex file
// at run time and fills ads only from its service, so a test could not offer it an ad): the ad
// service is not rebuilt. A native load answers on the main thread with the next ad content a test
// offered here, and with "no fill" when there is none.
package com.facebook.ads;

import java.util.ArrayDeque;
import java.util.Queue;

public final class StandInAds {
    private static final Queue<NativeAdBase.Content> NATIVE_ADS = new ArrayDeque<>();

    private StandInAds() {
    }

    /**
     * Hands the next native ad load this content.
     */
    public static synchronized void offer(NativeAdBase.Content content) {
        NATIVE_ADS.add(content);
    }

    public static synchronized NativeAdBase.Content take() {
        return NATIVE_ADS.poll();
    }

    public static synchronized void clear() {
        NATIVE_ADS.clear();
    }
}
