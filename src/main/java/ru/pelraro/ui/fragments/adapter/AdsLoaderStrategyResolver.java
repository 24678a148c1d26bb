/*
 * Supplies the strategy that decides when a prepared ad request is sent; the only strategy here
 * runs the send callback immediately.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

/**
 * Picks how the Google ads of the app are requested. This build has no prebid, so the request is
 * made at once.
 */
public final class AdsLoaderStrategyResolver {

    private AdsLoaderStrategyResolver() {
    }

    @NonNull
    public static AdsLoaderStrategy resolve(@NonNull Context context) {
        // The context, the prebid id and the request are not used; load runs synchronously on the
        // caller's thread.
        return (prebidId, request, load) -> load.run();
    }

    /**
     * Makes a Google ad request: {@code load} sends it, when the strategy is ready.
     */
    public interface AdsLoaderStrategy {
        void load(@Nullable String prebidId, @NonNull AdManagerAdRequest request, @NonNull Runnable load);
    }
}
