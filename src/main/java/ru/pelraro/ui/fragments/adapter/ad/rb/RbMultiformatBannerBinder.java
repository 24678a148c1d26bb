/*
 * An ad-server (PubNative) banner binder that adds a multiformat content provider for
 * RbMtMultiformatHolder on top of the base binder's providers. The provider gets this binder's
 * provider and a new PubNativeOnClickListener.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.ui.fragments.adapter.ad.OnAdLoadCompleteListener;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerVisibleListener;

/**
 * Binds an ad server banner into the multiformat banner card; clicks follow the banner's deep or
 * tracking link as on the other ad server banners.
 */
public class RbMultiformatBannerBinder extends PubNativeBannerBinder {

    public RbMultiformatBannerBinder(@NonNull Context context,
                                     @Nullable Activity activity,
                                     @NonNull AdvertisingBanner banner,
                                     @NonNull AdLocation.Type bannerType,
                                     @NonNull OnAdLoadCompleteListener adLoadListener,
                                     @NonNull OnBannerVisibleListener visibleListener) {
        // The load and visibility listeners are passed to super in the reverse order of this
        // constructor's parameters.
        super(context, activity, banner, bannerType, visibleListener, adLoadListener);
    }

    @Override
    void setupContentProviders() {
        // The base providers are set up first, and the multiformat provider is then added for its
        // holder class.
        super.setupContentProviders();
        getContentProviders().add(RbMtMultiformatHolder.class,
                new RbBannerMultiformatContentProvider(getProvider(), new PubNativeOnClickListener()));
    }
}
