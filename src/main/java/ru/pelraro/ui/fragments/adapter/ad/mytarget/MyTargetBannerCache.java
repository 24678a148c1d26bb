/*
 * Keeps loaded myTarget native ads keyed by adapter position, in two SparseArrays: one for big
 * banners and one for small. Every public method is synchronized on the cache, so reads and writes
 * of both arrays are serialized.
 */
package ru.pelraro.ui.fragments.adapter.ad.mytarget;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.my.target.nativeads.NativeAd;

/**
 * The loaded myTarget ads by adapter position, kept apart for big and small banners, so a banner
 * shown again gets its ad without a new load.
 */
public class MyTargetBannerCache {
    private final SparseArray<NativeAd> bigAds = new SparseArray<>();
    private final SparseArray<NativeAd> smallAds = new SparseArray<>();

    @Nullable
    public synchronized Object getCachedAd(int position, boolean big) {
        return ads(big).get(position);
    }

    public synchronized void putCachedAd(int position, NativeAd ad, boolean big) {
        // A second put at the same position and size replaces the ad stored there.
        ads(big).put(position, ad);
    }

    public synchronized boolean containsAd(NativeAd ad) {
        // Searches both arrays value by value, and SparseArray compares values with ==, so only
        // the same ad object matches.
        return bigAds.indexOfValue(ad) >= 0 || smallAds.indexOfValue(ad) >= 0;
    }

    private SparseArray<NativeAd> ads(boolean big) {
        return big ? bigAds : smallAds;
    }
}
