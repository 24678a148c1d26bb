package ru.pelraro.ui.fragments.mailbox;

import android.view.View;

import ru.pelraro.data.entities.ad.AdvertisingBanner;

/**
 * Makes the actions of the quick actions of a list banner.
 */
public interface BannerActionsFactory {

    /**
     * The action that closes the banner: it leaves the list and the close is tracked.
     */
    View.OnClickListener createCloseListener(AdvertisingBanner banner);
}
