/*
 * Sends list-banner events to the app analytics. trackEvent reads the banner's current provider
 * type and placement id and passes them on with the event name, list position, context id and
 * mailbox id. trackHolderEvent is the shortcut that takes the banner and position from a
 * BannerHolder.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;

/**
 * Reports what happens to the banners of the mail list (bound, shown, clicked, closed, swiped...),
 * with the banner's provider and place in the list and the mailbox the list belongs to.
 */
public class AdAnalyticSender {

    /**
     * What happened to a banner.
     */
    public enum AnalyticEvent {
        BIND, CLICK, CLOSE, CLOSE_ALT, SHOWN, SWIPE, START_TRACKING, GO_SUBSCRIBE
    }

    @NonNull
    private final Context context;

    public AdAnalyticSender(@NonNull Context context) {
        // Keeps the application context, so the sender does not hold on to the activity or other
        // short-lived context it was built from.
        this.context = context.getApplicationContext();
    }

    /**
     * Reports the event of the banner at the position among the banners of the list.
     */
    public void trackEvent(@NonNull AnalyticEvent event, @NonNull AdvertisingBanner banner, @Nullable String contextId,
                           int position, long mailboxId) {
        AdsProvider provider = banner.getCurrentProvider();
        // With no current provider, the type and placement id go out as null and the event is
        // still sent. The event's enum name, for example CLICK, is the name the analytics receive.
        MailAppDependencies.analytics(context).adListBannerEvent(event.name(),
                provider == null ? null : provider.getType().name(),
                provider == null ? null : provider.getPlacementId(),
                position, contextId, mailboxId);
    }

    /**
     * Reports the event of the banner the holder shows, at the holder's place in the list.
     */
    public void trackHolderEvent(@NonNull AnalyticEvent event, @NonNull BannersAdapterOld.BannerHolder holder,
                                 @Nullable String contextId, long mailboxId) {
        // A holder that has no banner yet reports nothing.
        if (holder.getBanner() != null) {
            trackEvent(event, holder.getBanner(), contextId, holder.absolutePosition, mailboxId);
        }
    }
}
