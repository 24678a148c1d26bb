/*
 * The binder factory of the AppLovin MAX native network. createBannerBinder builds an
 * AppLovinNativeBannerBinder wired to the load listener, the visibility listener and the app
 * analytics. Interstitials, parallax banners, read-mail banners and availability all go to
 * AdsBinderDefaults. Through those defaults the network has no interstitials, since their load
 * ends at once, and no read-mail banner. It uses the common parallax binder and always counts as
 * available.
 */
package ru.pelraro.ui.fragments.adapter.ad.applovin;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.Interstitial;
import ru.pelraro.ui.fragments.adapter.ad.AbstractBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.AdsBinderDefaults;
import ru.pelraro.ui.fragments.adapter.ad.AdsBinderFactory;
import ru.pelraro.ui.fragments.adapter.ad.InterstitialsBinder;
import ru.pelraro.ui.fragments.adapter.ad.OnAdLoadCompleteListener;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerVisibleListener;
import ru.pelraro.ui.fragments.adapter.ad.google.ReadEmailBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.rb.ParallaxBannerBinder;
import ru.pelraro.ui.fragments.mailbox.OnInterstitialLoadListener;

/**
 * The binders of the AppLovin MAX native provider: its list banner, with its events sent to the
 * app's analytics; the other binders are the defaults.
 */
public class AppLovinNativeBinderFactory implements AdsBinderFactory {
    /**
     * The version that Java serialization checks when it reads a serialized factory back.
     */
    private static final long serialVersionUID = 1L;

    @Override
    public AbstractBannerBinder createBannerBinder(@NonNull Context context, @Nullable Activity activity,
                                                   @NonNull AdvertisingBanner item, @NonNull AdLocation.Type location,
                                                   @NonNull OnAdLoadCompleteListener adLoadListener,
                                                   @NotNull OnBannerVisibleListener onBannerVisible) {
        // The analytics are looked up from the context given here, once for each banner binder.
        return new AppLovinNativeBannerBinder(context, item, location, adLoadListener, onBannerVisible,
                MailAppDependencies.analytics(context));
    }

    @Override
    public InterstitialsBinder createInterstitialsBinder(@NonNull FragmentActivity activity,
                                                         @NonNull Interstitial interstitial,
                                                         @NonNull OnInterstitialLoadListener listener) {
        // Returns the NoInterstitial default, whose load reports the delay as expired right away,
        // so this network never shows an interstitial.
        return AdsBinderDefaults.createInterstitialsBinder(this, activity, interstitial, listener);
    }

    @Override
    public ParallaxBannerBinder createParallaxBannerBinder(@NotNull Context context, @Nullable Activity activity,
                                                           @NotNull AdvertisingBanner item,
                                                           @NotNull AdLocation.Type location,
                                                           @NotNull OnBannerVisibleListener onBannerVisible) {
        // The same ParallaxBannerBinder that every network without one of its own uses.
        return AdsBinderDefaults.createParallaxBannerBinder(this, context, activity, item, location, onBannerVisible);
    }

    @Override
    public ReadEmailBannerBinder createReadEmailBannerBinder(@NonNull Context context, @NonNull AdvertisingBanner bannerItem) {
        // Always null, so this network gives no read-mail banner.
        return AdsBinderDefaults.createReadEmailBannerBinder(this, context, bannerItem);
    }

    @Override
    public boolean isAvailable() {
        // Always true.
        return AdsBinderDefaults.isAvailable(this);
    }
}
