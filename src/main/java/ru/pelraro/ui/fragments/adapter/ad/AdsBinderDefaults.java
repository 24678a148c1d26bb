/*
 * Shared fallbacks for AdsBinderFactory implementations: a network's factory calls these statics,
 * passing itself in, for anything it does not build itself. With these fallbacks the parallax
 * banner always comes from ParallaxBannerBinder and the read-mail banner is absent. Interstitials
 * become a NoInterstitial, and every network counts as available.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.Interstitial;
import ru.pelraro.ui.fragments.adapter.ad.google.ReadEmailBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.rb.ParallaxBannerBinder;
import ru.pelraro.ui.fragments.mailbox.OnInterstitialLoadListener;

/**
 * What the binder factories do when their network has nothing of its own: the parallax banner is
 * the ad server's, and a network without interstitials or read-mail banners has none.
 */
public final class AdsBinderDefaults {

    /**
     * Has only static members and is never instantiated.
     */
    private AdsBinderDefaults() {
    }

    @NonNull
    public static ParallaxBannerBinder createParallaxBannerBinder(@NonNull AdsBinderFactory factory, @NonNull Context context,
                                                                  @Nullable Activity activity, @NonNull AdvertisingBanner item,
                                                                  @NonNull AdLocation.Type location,
                                                                  @NonNull OnBannerVisibleListener onBannerVisible) {
        // Every network gets the same binder, built from the given arguments without change.
        return new ParallaxBannerBinder(context, activity, item, location, onBannerVisible);
    }

    /**
     * A network without a read-mail banner of its own has none.
     */
    @Nullable
    public static ReadEmailBannerBinder createReadEmailBannerBinder(@NonNull AdsBinderFactory factory, @NonNull Context context,
                                                                    @NonNull AdvertisingBanner bannerItem) {
        return null;
    }

    /**
     * A network without interstitials: its load fails at once, so the next provider is tried.
     */
    @NonNull
    public static InterstitialsBinder createInterstitialsBinder(@NonNull AdsBinderFactory factory, @NonNull FragmentActivity activity,
                                                                @NonNull Interstitial interstitial,
                                                                @NonNull OnInterstitialLoadListener listener) {
        return new NoInterstitial(listener);
    }

    /**
     * With this default, a network is never filtered out as unavailable.
     */
    public static boolean isAvailable(@NonNull AdsBinderFactory factory) {
        return true;
    }

    private static final class NoInterstitial implements InterstitialsBinder {
        @NonNull
        private final OnInterstitialLoadListener listener;
        /**
         * Set by cancel and checked only in load, so a cancel after load has already run changes
         * nothing.
         */
        private boolean cancelled;

        NoInterstitial(@NonNull OnInterstitialLoadListener listener) {
            this.listener = listener;
        }

        @Override
        public void load() {
            // Nothing is fetched. Unless cancel came first, load reports the delay as expired
            // synchronously, before it returns.
            if (!cancelled) {
                listener.onDelayExpired();
            }
        }

        /**
         * Nothing is ever loaded, so there is nothing to show.
         */
        @Override
        public void show() {
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
