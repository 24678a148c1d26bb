/*
 * Maps each kind of banner tap to the tracker event it records. A caller picks an ActionType, gets
 * the location's tracker through getTracker, wraps that tracker in an ActionTypeTrackingVisitor
 * and calls doAction, and the constant calls its own visitor method. A new constant has to add its
 * own doAction, because doAction is abstract.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.ad.AdsTracker;

/**
 * What a tap on a banner did: a tap on the banner or on a card of a carousel, following its link
 * or its deep link.
 */
public enum ActionType {
    /**
     * A banner tap and a card tap both end in a click on the tracker. Their deep link variants end
     * in a deep link click instead.
     */
    ON_BANNER_CLICK {
        @Override
        public AdsTracker<?> doAction(@NonNull ActionTypeTrackingVisitor visitor) {
            return visitor.onBannerClick();
        }
    },
    ON_BANNER_DEEP_LINK_CLICK {
        @Override
        public AdsTracker<?> doAction(@NonNull ActionTypeTrackingVisitor visitor) {
            return visitor.onBannerDeepLinkClick();
        }
    },
    ON_CARD_CLICK {
        @Override
        public AdsTracker<?> doAction(@NonNull ActionTypeTrackingVisitor visitor) {
            return visitor.onCardClick();
        }
    },
    ON_CARD_DEEP_LINK_CLICK {
        @Override
        public AdsTracker<?> doAction(@NonNull ActionTypeTrackingVisitor visitor) {
            return visitor.onCardDeepLinkClick();
        }
    };

    /**
     * The tracker of the location the tap happened in.
     */
    public AdsTracker<?> getTracker(@NonNull AdsManager adsManager, @NonNull AdLocation.Type location) {
        // This is the same for every constant: the tracker depends only on where the tap happened,
        // not on its kind.
        return adsManager.getTracker(location);
    }

    /**
     * Records the tap on the visitor's tracker and returns the tracker, to be sent.
     */
    public abstract AdsTracker<?> doAction(@NonNull ActionTypeTrackingVisitor visitor);
}
