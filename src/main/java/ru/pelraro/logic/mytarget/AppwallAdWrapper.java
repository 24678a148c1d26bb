/*
 * Turns the myTarget SDK's callback-based loading into a blocking call for one slot. load starts a
 * NativeAd, waits on a latch that either the load or the no-ad callback releases, and returns
 * whatever banner the callback stored. The banner field is volatile because the SDK callback
 * writes it on a different thread from the one that waits. Only onLoad and onNoAd matter; the
 * other callbacks do nothing.
 */
package ru.pelraro.logic.mytarget;

import android.content.Context;

import androidx.annotation.Nullable;

import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One myTarget app-wall slot of the app: its ad is loaded through the myTarget SDK, and its title
 * names the section the app wall shows.
 */
public class AppwallAdWrapper {
    /**
     * The longest time a slow or silent SDK can block the caller of load.
     */
    static final long LOAD_TIMEOUT_SECONDS = 30;

    private final int slotId;
    @Nullable
    private volatile NativePromoBanner banner;

    public AppwallAdWrapper(int slotId) {
        this.slotId = slotId;
    }

    public int getSlotId() {
        return slotId;
    }

    /**
     * The ad loaded last; null before a load or when there was no ad.
     */
    @Nullable
    public NativePromoBanner getBanner() {
        return banner;
    }

    /**
     * Loads the slot's ad and waits for it, at most {@link #LOAD_TIMEOUT_SECONDS}; the SDK answers
     * on the main thread, so this is not called there. Returns the ad, or null when there is none.
     */
    @Nullable
    public NativePromoBanner load(Context context) throws InterruptedException {
        final CountDownLatch loaded = new CountDownLatch(1);
        final NativeAd ad = new NativeAd(slotId, context);
        // Cleared before each load, so a banner from an earlier load is not returned when this
        // load has no ad or times out.
        banner = null;
        ad.setListener(new NativeAd.NativeAdListener() {
            @Override
            public void onLoad(NativePromoBanner loadedBanner, NativeAd nativeAd) {
                banner = loadedBanner;
                loaded.countDown();
            }

            @Override
            public void onNoAd(String reason, NativeAd nativeAd) {
                loaded.countDown();
            }

            @Override
            public void onClick(NativeAd nativeAd) {
            }

            @Override
            public void onShow(NativeAd nativeAd) {
            }

            @Override
            public void onVideoPlay(NativeAd nativeAd) {
            }

            @Override
            public void onVideoPause(NativeAd nativeAd) {
            }

            @Override
            public void onVideoComplete(NativeAd nativeAd) {
            }
        });
        ad.load();
        // The result of await is ignored. After a timeout the method returns null, unless the
        // callback stored a banner in the meantime.
        loaded.await(LOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        return banner;
    }
}
