/*
 * Reports the events of the banner inside a mail to MailAppAnalytics. Only the load event exists,
 * and it is sent as a folder banner event with a zero value, the first content's placement and the
 * name of the banner's location.
 */
package ru.pelraro.ui.fragments.adapter.ad.wrapper;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.ads.model.data.AdProvider;
import ru.pelraro.ads.model.data.InMessageBanner;
import ru.pelraro.analytics.MailAppAnalytics;

/**
 * Reports the events of a banner shown inside a mail to the app analytics, with the placement of
 * its first provider.
 */
public class AdAnalyticsImpl {
    @NonNull
    private final Context context;
    @NonNull
    private final MailAppAnalytics analytics;

    public AdAnalyticsImpl(@NonNull Context context, @NonNull MailAppAnalytics analytics) {
        // Only the application context is kept, so an activity passed in is not held by this
        // object.
        this.context = context.getApplicationContext();
        this.analytics = analytics;
    }

    public void onAdLoaded(@NonNull InMessageBanner banner) {
        trackEvent("load", banner);
    }

    private void trackEvent(@NonNull String event, @NonNull InMessageBanner banner) {
        // With no contents the placement is an empty string. Otherwise only the first content's
        // placement id is reported, even when there are several.
        String placement = banner.getContents().isEmpty() ? "" : banner.getContents().get(0).getPlacementId();
        analytics.adFolderBannerEvent(event, 0L, placement, banner.getLocation().name());
    }
}
