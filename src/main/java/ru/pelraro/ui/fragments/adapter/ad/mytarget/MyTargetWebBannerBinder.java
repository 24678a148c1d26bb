/*
 * Binds myTarget web banner holders. When the banner becomes visible and a holder is bound, it
 * notes the request start time, asks the holder to load the ad with a listener that holds this
 * binder weakly, and reports the request to analytics. The listener's callbacks lead back to the
 * private handlers. These report success or failure with the time elapsed since that start, report
 * showings and clicks, and on success tell the load listener and bind the current holder again.
 * requestStartTime is the state shared between a request and its result.
 */
package ru.pelraro.ui.fragments.adapter.ad.mytarget;

import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.logic.content.ad.mtbanners.InteractedMyTargetAd;
import ru.pelraro.ui.fragments.adapter.ad.AbstractBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.LoadAdsTimeFormatter;
import ru.pelraro.ui.fragments.adapter.ad.OnAdLoadCompleteListener;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerVisibleListener;

/**
 * Binds a myTarget web banner: when the banner comes on screen its holder loads the web ad of the
 * provider's placement, and the load, the showing and the clicks are reported.
 */
public class MyTargetWebBannerBinder extends AbstractBannerBinder<MyTargetBannerWebHolder> {

    @NonNull
    private final OnAdLoadCompleteListener loadListener;
    private final LoadAdsTimeFormatter timeFormatter = new LoadAdsTimeFormatter();
    /**
     * Stays -1 until onVisible first makes a request, and each later request with a holder sets it
     * again.
     */
    private long requestStartTime = -1;

    public MyTargetWebBannerBinder(@NonNull Context context, @NonNull AdvertisingBanner banner,
                                   @NonNull AdLocation.Type locationType,
                                   @NonNull OnBannerVisibleListener visibleListener,
                                   @NonNull OnAdLoadCompleteListener loadListener) {
        super(context, banner, locationType, visibleListener);
        this.loadListener = loadListener;
    }

    @Override
    protected void onVisible() {
        MyTargetBannerWebHolder holder = getHolder();
        // With no holder bound, nothing is loaded and no request is reported.
        if (holder != null) {
            requestStartTime = System.currentTimeMillis();
            holder.loadAd(new WebAdListener(this));
            MailAppDependencies.analytics(getContext())
                    .adMTRequest(getLocationType(), getBannerPosition(), getPlacementId(), getTrackingId());
        }
    }

    @Override
    protected String getDebugInfo() {
        return "placementId: " + getPlacementId();
    }

    private String getPlacementId() {
        // Gives an empty placement id when the binder has no provider, so the analytics and debug
        // text still get a string.
        return getProvider() == null ? "" : getProvider().getPlacementId();
    }

    private String formatLoadTime() {
        // For example, a request started at 1000 ms and answered at 1350 ms gives 350 ms, which
        // LoadAdsTimeFormatter turns into text.
        return timeFormatter.format(System.currentTimeMillis() - requestStartTime);
    }

    private void onAdLoaded() {
        // The load listener hears first, then the success is reported, then the current holder is
        // bound again so that it shows the loaded ad. With no holder, only the reports happen.
        loadListener.onAdLoaded();
        MailAppDependencies.analytics(getContext()).adMTRequestOk(getLocationType(), getBannerPosition(), "",
                formatLoadTime(), getPlacementId(), getTrackingId(), false);
        if (getHolder() != null) {
            onHolderBound(getHolder());
        }
    }

    private void onAdLoadFailed(String reason) {
        // On failure the analytics report comes before the load listener, the reverse of the
        // success path.
        MailAppDependencies.analytics(getContext()).adMTRequestError(reason, getLocationType(), getBannerPosition(), "",
                formatLoadTime(), getPlacementId(), getTrackingId());
        loadListener.onAdLoadFailed();
    }

    /**
     * The type string from the ad's listener is reported as the media location, here and for
     * clicks.
     */
    private void onAdShown(String mediaLocation) {
        MailAppDependencies.analytics(getContext()).adMTBannerShown(getLocationType(), getBannerPosition(), "",
                getPlacementId(), mediaLocation, getTrackingId());
    }

    private void onAdClicked(String mediaLocation) {
        MailAppDependencies.analytics(getContext()).adMTBannerClick(getLocationType(), getBannerPosition(), "",
                getPlacementId(), mediaLocation, getTrackingId());
    }

    /**
     * Holds the binder weakly, so a pending web ad does not keep a discarded binder alive.
     */
    private static class WebAdListener implements InteractedMyTargetAd.AdLoadingListener {
        private final WeakReference<MyTargetWebBannerBinder> binderRef;

        WebAdListener(MyTargetWebBannerBinder binder) {
            binderRef = new WeakReference<>(binder);
        }

        @Override
        public void onAdLoaded() {
            // If the binder has already been collected, the callback is dropped; each callback
            // below does the same.
            MyTargetWebBannerBinder binder = binderRef.get();
            if (binder != null) {
                binder.onAdLoaded();
            }
        }

        @Override
        public void onAdLoadFailed(@NonNull String reason) {
            MyTargetWebBannerBinder binder = binderRef.get();
            if (binder != null) {
                binder.onAdLoadFailed(reason);
            }
        }

        @Override
        public void onAdClicked(@NonNull String type) {
            MyTargetWebBannerBinder binder = binderRef.get();
            if (binder != null) {
                binder.onAdClicked(type);
            }
        }

        @Override
        public void onAdShown(@NonNull String type) {
            MyTargetWebBannerBinder binder = binderRef.get();
            if (binder != null) {
                binder.onAdShown(type);
            }
        }
    }
}
