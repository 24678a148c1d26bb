/*
 * Turns each kind of tap into a call on the one tracker it was built with. Each method returns
 * what that tracker call returns, so the caller can send it.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.ad.AdsTracker;

/**
 * Records each kind of tap on a banner as the matching event of a tracker.
 */
public class ActionTypeTrackingVisitor {
    @NonNull
    private final AdsTracker<?> tracker;

    public ActionTypeTrackingVisitor(@NonNull AdsTracker<?> tracker) {
        this.tracker = tracker;
    }

    public AdsTracker<?> onBannerClick() {
        return tracker.click();
    }

    public AdsTracker<?> onBannerDeepLinkClick() {
        return tracker.deepLinkClick();
    }

    /**
     * Cards have no events of their own: a card tap is recorded as the same click as a banner tap,
     * and likewise for deep links.
     */
    public AdsTracker<?> onCardClick() {
        return tracker.click();
    }

    public AdsTracker<?> onCardDeepLinkClick() {
        return tracker.deepLinkClick();
    }
}
