/*
 * A content provider for avatar holders that, on each bind, sets the given click listener on the
 * holder's avatar view.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb;

import android.view.View;

import androidx.annotation.NonNull;

import ru.pelraro.ui.fragments.adapter.ad.BannerContentProvider;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;

/**
 * Makes the avatar of an ad server banner take the banner's clicks, like its texts do.
 */
public class PbNativeAvatarBannerContentProvider implements BannerContentProvider<BannersAdapterOld.AvatarHolder> {

    @NonNull
    private final View.OnClickListener clickListener;

    public PbNativeAvatarBannerContentProvider(@NonNull View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void bind(@NonNull BannersAdapterOld.AvatarHolder holder) {
        // Setting the listener on every bind replaces whatever listener a reused holder's avatar
        // had before.
        holder.avatarView.setOnClickListener(clickListener);
    }
}
