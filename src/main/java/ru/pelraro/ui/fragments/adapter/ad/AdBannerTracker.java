/*
 * Counts list banner impressions by adding a pre-draw listener to the view of each tracked holder.
 * startTracking first ends any earlier tracking of the same banner, then tells the listener, then
 * attaches. On every frame the Tracking measures the visible part of the view, and once enough is
 * shown it detaches itself and reports the impression. The trackings map is the shared state and
 * is keyed by banner, so only one tracking per banner is live.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.data.entities.ad.AdvertisingBanner;

/**
 * Counts the impressions of the list banners: once a banner's holder shows its ad, the tracker
 * watches its view and tells the listener the banner was shown when at least half of it is on
 * screen. Each tracking tells of one impression at most.
 */
public class AdBannerTracker {
    /**
     * At 0.5, a banner 200 px tall counts as shown once 100 px of it are visible.
     */
    private static final float SHOWN_FRACTION = 0.5f;

    /**
     * Told when the tracking of a banner starts and when the banner was shown.
     */
    public interface BannerTrackingListener {
        void onStartTracking(AdvertisingBanner banner);

        void onBannerShown(AdvertisingBanner banner);
    }

    @NonNull
    private final BannerTrackingListener listener;
    /**
     * Keyed through the banner's equals and hashCode, so a banner has at most one live tracking.
     */
    private final Map<AdvertisingBanner, Tracking> trackings = new HashMap<>();

    public AdBannerTracker(@NonNull Context context, @NonNull BannerTrackingListener listener) {
        this.listener = listener;
    }

    public void startTracking(@NonNull BannersAdapterOld.BannerHolder holder) {
        AdvertisingBanner banner = holder.getBanner();
        if (banner == null) {
            return;
        }
        // Ends a tracking that is still live for this banner, for example one from an earlier
        // holder. Its old view's listener is removed before a new one is added.
        stopTracking(banner);
        Tracking tracking = new Tracking(banner, holder.itemView);
        trackings.put(banner, tracking);
        // The listener hears of the start before the view is watched, so for one tracking
        // onStartTracking always comes before onBannerShown.
        listener.onStartTracking(banner);
        tracking.start();
    }

    public void stopTracking(AdvertisingBanner banner) {
        // Removing the tracking from the map first means a second stop for the same banner does
        // nothing.
        Tracking tracking = trackings.remove(banner);
        if (tracking != null) {
            tracking.stop();
        }
    }

    private class Tracking implements ViewTreeObserver.OnPreDrawListener {
        private final AdvertisingBanner banner;
        private final View view;
        private final Rect visible = new Rect();

        Tracking(AdvertisingBanner banner, View view) {
            this.banner = banner;
            this.view = view;
        }

        void start() {
            view.getViewTreeObserver().addOnPreDrawListener(this);
        }

        void stop() {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }

        @Override
        public boolean onPreDraw() {
            // A view of zero height is skipped, since half of zero would count any such view as
            // shown. getGlobalVisibleRect is false when no part of the view is on screen.
            if (view.getHeight() > 0 && view.getGlobalVisibleRect(visible)
                    && visible.height() >= view.getHeight() * SHOWN_FRACTION) {
                // Stopping before telling the listener removes this pre-draw listener, so each
                // tracking reports one impression at most.
                stopTracking(banner);
                listener.onBannerShown(banner);
            }
            // Returning true lets the frame be drawn; it is never cancelled.
            return true;
        }
    }
}
