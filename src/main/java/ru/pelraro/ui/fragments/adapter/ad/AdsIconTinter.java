/*
 * A static helper that gives a banner's icon view a background tint in the icon_secondary colour,
 * only when the ad design config is enabled.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.my.mail.R;

import ru.pelraro.config.Configuration;

/**
 * Tints the background of a banner's icon in the new design, so that an ad's icon sits on the
 * colour of the list's secondary icons.
 */
public final class AdsIconTinter {

    private AdsIconTinter() {
    }

    public static void tint(@NonNull BannersAdapterOld.BannerHolder holder, @Nullable View iconView,
                            @NonNull Configuration.AdConfig.DesignConfig designConfig) {
        // A missing icon view, or the old design, leaves the view untouched, along with any tint
        // it already had.
        if (iconView != null && designConfig.isEnabled()) {
            // The colour is read through the holder's context, so it follows that context's
            // resources and theme.
            int color = ContextCompat.getColor(holder.itemView.getContext(), R.color.icon_secondary);
            ViewCompat.setBackgroundTintList(iconView, ColorStateList.valueOf(color));
        }
    }
}
