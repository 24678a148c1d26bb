// Stand-in for AppLovin MAX (the served SDK loads only from AppLovin's service, so a test could not
// offer it an ad): the ad service is not rebuilt. A native load answers on the main thread with the
// next ad a test offered here, and with "no fill" when there is none.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

public final class StandInAds {
    private static final Queue<MaxNativeAd> NATIVE_ADS = new ArrayDeque<>();

    private StandInAds() {
    }

    /**
     * Hands the next native ad load this ad's content.
     */
    public static synchronized void offer(MaxNativeAd nativeAd) {
        NATIVE_ADS.add(nativeAd);
    }

    public static synchronized MaxNativeAd take() {
        return NATIVE_ADS.poll();
    }

    public static synchronized void clear() {
        NATIVE_ADS.clear();
    }

    /**
     * A native ad the stand-in service filled for an ad unit.
     */
    public static final class LoadedAd implements MaxAd, MaxAdWaterfallInfo {
        private final String adUnitId;
        private final MaxNativeAd nativeAd;

        public LoadedAd(String adUnitId, MaxNativeAd nativeAd) {
            this.adUnitId = adUnitId;
            this.nativeAd = nativeAd;
        }

        @Override
        public MaxAdFormat getFormat() {
            return MaxAdFormat.NATIVE;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public String getNetworkName() {
            return "stand-in";
        }

        @Override
        public String getNetworkPlacement() {
            return adUnitId;
        }

        @Override
        public String getPlacement() {
            return null;
        }

        @Override
        public MaxAdWaterfallInfo getWaterfall() {
            return this;
        }

        @Override
        public double getRevenue() {
            // Always 0 here, while a real MaxAd reports the revenue the ad earned.
            return 0;
        }

        @Override
        public String getDspName() {
            return null;
        }

        @Override
        public MaxNativeAd getNativeAd() {
            return nativeAd;
        }

        @Override
        public MaxAd getLoadedAd() {
            return this;
        }

        @Override
        public String getName() {
            return "stand-in";
        }

        @Override
        public String getTestName() {
            return "";
        }

        @Override
        public List<MaxNetworkResponseInfo> getNetworkResponses() {
            // Always empty here, while a real waterfall lists each network's response.
            return Collections.emptyList();
        }

        @Override
        public long getLatencyMillis() {
            return 0;
        }
    }

    /**
     * The stand-in service's "no fill".
     */
    public static final class NoFill implements MaxError {
        @Override
        public int getCode() {
            return MaxErrorCode.NO_FILL;
        }

        @Override
        public String getMessage() {
            return "No Fill";
        }
    }
}
