/*
 * Binds one Google Ad Manager banner into a MessageBannerHolder for a mail. bind creates a fresh
 * medium-rectangle AdManagerAdView whose ad unit is the first provider's placement id, swaps it
 * into the holder and hands the load to the loader strategy. The ad listener marks the load and
 * forwards opens and closes to the MessageBannerActionTracker. ImpressionHandler reads the same
 * loaded flag and holder, and its shown flag is never cleared, so onShow fires at most once per
 * binder, even across later binds.
 */
package ru.pelraro.ads.ui.message;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.List;

import ru.pelraro.ads.model.data.AdProvider;
import ru.pelraro.ads.model.data.InMessageBanner;
import ru.pelraro.ads.ui.folder.google.GoogleSettingsProvider;
import ru.pelraro.ui.fragments.adapter.AdsLoaderStrategyResolver;
import ru.pelraro.ui.fragments.adapter.ad.wrapper.AdAnalyticsImpl;

/**
 * Loads the Google banner of a mail (the ad unit of the banner's first provider) into the holder
 * of the read screen, with the ad segment and the keys of the ad parameters, and tracks it: an
 * impression once the banner is seen, a click when it is opened, a close when it goes away.
 */
public class GoogleMessageBannerBinder {
    @Nullable
    private final String segment;
    @NonNull
    private final InMessageBanner banner;
    @NonNull
    private final AdAnalyticsImpl analytics;
    @NonNull
    private final GoogleSettingsProvider settingsProvider;
    @NonNull
    private final AdsLoaderStrategyResolver.AdsLoaderStrategy loaderStrategy;
    @NonNull
    private final MessageBannerActionTracker actionTracker;
    @NonNull
    private final ImpressionHandler impressionHandler = new ImpressionHandler();
    @Nullable
    private MessageBannerHolder holder;
    private boolean loaded;

    public GoogleMessageBannerBinder(@Nullable String segment, @NonNull InMessageBanner banner,
                                     @NonNull AdAnalyticsImpl analytics, @NonNull GoogleSettingsProvider settingsProvider,
                                     @NonNull AdsLoaderStrategyResolver.AdsLoaderStrategy loaderStrategy, @NonNull MessageBannerActionTracker actionTracker) {
        this.segment = segment;
        this.banner = banner;
        this.analytics = analytics;
        this.settingsProvider = settingsProvider;
        this.loaderStrategy = loaderStrategy;
        this.actionTracker = actionTracker;
    }

    /**
     * Puts a new ad view into the holder and loads the banner into it; a banner without
     * providers loads nothing.
     */
    public void bind(@NonNull MessageBannerHolder holder) {
        this.holder = holder;
        // Clearing loaded first keeps an impression check that runs before the new ad loads from
        // counting the earlier ad.
        loaded = false;
        List<AdProvider> providers = banner.getContents();
        if (providers.isEmpty()) {
            // The holder is still remembered but gets no ad view, so any earlier ad view stays in
            // it and, with loaded false, checks report nothing.
            return;
        }
        final AdManagerAdView adView = new AdManagerAdView(holder.getBannerView().getContext());
        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(providers.get(0).getPlacementId());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The flag is set before the check so that the check can report at once if the
                // view is already on screen.
                loaded = true;
                analytics.onAdLoaded(banner);
                impressionHandler.checkImpression();
            }

            @Override
            public void onAdOpened() {
                actionTracker.onOpen();
            }

            @Override
            public void onAdClosed() {
                actionTracker.onClose();
            }
        });
        holder.setAdView(adView);
        final AdManagerAdRequest request = createRequest();
        // Loading goes through the strategy, which gets the request and a callback that loads that
        // same request into this ad view.
        loaderStrategy.load(null, request, () -> adView.loadAd(request));
    }

    /**
     * The request carries the ad segment and the keys of the ad parameters as its targeting.
     */
    @NonNull
    private AdManagerAdRequest createRequest() {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        if (segment != null) {
            // A null segment adds no segment key at all rather than an empty value.
            builder.addCustomTargeting("segment", segment);
        }
        for (Object key : settingsProvider.getKeys()) {
            // Each key from the settings provider becomes its own targeting key, always with the
            // value "1".
            builder.addCustomTargeting(String.valueOf(key), "1");
        }
        return builder.build();
    }

    @NonNull
    public ImpressionHandler getImpressionHandler() {
        return impressionHandler;
    }

    @NonNull
    public MessageBannerHolder.MessageBanner getBanner() {
        // Before the first bind a fresh empty banner is returned, so callers can pause, resume or
        // release without a null check.
        if (holder == null) {
            return new MessageBannerHolder.MessageBanner();
        }
        return holder.getBanner();
    }

    /**
     * Reports the impression of the banner once, the first time a check finds its loaded ad on
     * the screen.
     */
    public class ImpressionHandler {
        private boolean shown;

        public void checkImpression() {
            if (shown || !loaded || holder == null) {
                return;
            }
            AdManagerAdView adView = holder.getBanner().getAdView();
            View view = holder.getBannerView();
            // All three must hold: an ad view in the banner, the view and its ancestors visible,
            // and some part of it on screen; otherwise shown stays false and a later check tries
            // again.
            if (adView != null && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
                shown = true;
                actionTracker.onShow();
            }
        }
    }
}
