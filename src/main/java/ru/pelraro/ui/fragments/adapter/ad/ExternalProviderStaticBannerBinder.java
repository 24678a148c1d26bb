/*
 * Binders for static banners from an external provider, built on the timeout and load handling of
 * ExternalProviderBannerBinder. Binding clears the install view's click listener, binds item
 * clicks except on Google video holders, shows progress and, for a banner that has not expired,
 * starts the timeout and the load.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.ui.fragments.adapter.ad.google.GoogleVideoBannerHolder;

public abstract class ExternalProviderStaticBannerBinder<T extends BannersAdapterOld.BaseBannerHolder> extends ExternalProviderBannerBinder<T> {

    /**
     * Without a bound holder nothing happens. An expired banner keeps its progress view and never
     * loads.
     */
    protected void bindStaticBanner() {
        if (getHolder() != null) {
            getHolder().installView.setOnClickListener(null);
            if (!(getHolder() instanceof GoogleVideoBannerHolder)) {
                bindClick(getHolder().internalItemView, getHolder());
            }
            getHolder().showProgress();
            if (!getBanner().isExpired()) {
                // The timeout is posted before the load starts, so a load that never finishes is
                // still timed out.
                scheduleTimeout();
                requestLoad();
            }
        }
    }

    protected ExternalProviderStaticBannerBinder(@NotNull Context context, @NotNull AdvertisingBanner banner,
                                                 @NotNull AdLocation.Type adLocationType,
                                                 OnAdLoadCompleteListener loadCompleteListener,
                                                 @NotNull OnBannerVisibleListener visibleListener) {
        super(context, banner, adLocationType, loadCompleteListener, visibleListener);
    }
}
