/*
 * On every scroll of a mail container it takes the banner holder from the binder, has the subclass
 * fill a rectangle for it, and tells the binder whether that rectangle overlaps the visible part
 * of the container. It always asks to keep listening.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.ScrollRegistry;

import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.ui.fragments.adapter.ad.BannerArbiterBinder;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;

/**
 * Follows a banner of a mail while the mail scrolls: after each scroll it works out where the
 * banner's holder is on the screen and tells the banner's binder whether it is visible. Each block
 * of the mail says where its banner lies.
 */
abstract class AdBlockScrollListener implements ScrollRegistry.OnScrollListener {
    @NonNull
    private final Context context;
    @NonNull
    private final AdLocation.Type location;
    @NonNull
    private final BannerArbiterBinder binder;
    /**
     * One rectangle reused on every scroll; it keeps the previous values until computeBannerRect
     * overwrites them.
     */
    private final RectF bannerRect = new RectF();

    AdBlockScrollListener(@NonNull Context context, @NonNull AdLocation.Type location, @NonNull BannerArbiterBinder binder) {
        this.context = context;
        this.location = location;
        this.binder = binder;
    }

    /**
     * Sets the rectangle the banner of the holder takes in the mail's container.
     */
    abstract void computeBannerRect(BannersAdapterOld.BannerHolder holder, RectF containerRect);

    @Override
    public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int dx, int dy) {
        BannersAdapterOld.BannerHolder holder = binder.getHolder();
        // Without a holder the binder's visibility is left as it was.
        if (holder != null) {
            computeBannerRect(holder, bannerRect);
            int top = container.getScrollContainerY();
            // Visible when the rectangle has height and overlaps the window from top to top plus
            // height; with top 1000 and height 800, a banner from 1700 to 1900 is shown, one from
            // 1800 to 1900 is not.
            boolean shown = bannerRect.height() > 0 && bannerRect.bottom > top
                    && bannerRect.top < top + container.getHeight();
            binder.setVisible(shown);
        }
        return ScrollRegistry.ListenerState.LISTENING;
    }

    @NonNull
    Context getContext() {
        return context;
    }

    @NonNull
    AdLocation.Type getLocation() {
        return location;
    }
}
