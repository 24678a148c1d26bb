/*
 * Each method receives the closed banner, so the implementer can drop that banner from its own
 * list.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import ru.pelraro.data.entities.ad.AdvertisingBanner;

/**
 * Removes a banner from the list when the user closes it: {@link #onClose} from its quick action,
 * {@link #onCloseAlt} from the banner's own close control, which also reports the close to the ad
 * server.
 */
public interface OnBannerDismissListener {

    void onClose(AdvertisingBanner banner);

    void onCloseAlt(AdvertisingBanner banner);
}
