/*
 * A content provider for avatar holders that, on each bind, makes the holder's avatar view the
 * icon view of its Google native ad view.
 */
package ru.pelraro.ui.fragments.adapter.ad.google;

import androidx.annotation.NonNull;

import ru.pelraro.ui.fragments.adapter.ad.BannerContentProvider;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;

/**
 * Registers the avatar of the banner as the Google ad's icon, so a tap on it counts as a tap on
 * the ad. The avatar image itself is loaded by the avatar stylist.
 */
public class GoogleAvatarBannerContentProvider implements BannerContentProvider<BannersAdapterOld.AvatarHolder> {

    @Override
    public void bind(@NonNull BannersAdapterOld.AvatarHolder holder) {
        // A holder without a native ad view is left as it is.
        if (holder.nativeAdView != null) {
            holder.nativeAdView.setIconView(holder.avatarView);
        }
    }
}
