/*
 * Widens the side padding of a big banner's inner view when the banner's provider draws a frame,
 * and raises the body container's bottom margin by the same amount. Nothing changes when there is
 * no current provider. Nothing changes either when the provider's background colour equals its
 * default colour, or when the frame thickness is not above zero.
 */
package ru.pelraro.ui.fragments.adapter.ad.style;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import java.util.Objects;

import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.utils.ViewUtils;

public class BannerWithPaddingStylist implements BannerStylist<BannersAdapterOld.BigBannerHolder> {

    private AdvertisingBanner banner;
    private Context context;

    public BannerWithPaddingStylist(AdvertisingBanner banner, Context context) {
        this.banner = banner;
        this.context = context;
    }

    @Override
    public void apply(BannersAdapterOld.BigBannerHolder holder) {
        final AdsProvider currentProvider = this.banner.getCurrentProvider();
        final AdsProviderWrapper providerParams = (currentProvider != null) ? new AdsProviderWrapper(context, currentProvider) : null;
        if (providerParams != null) {
            if (!Objects.equals(providerParams.getBgColor(), providerParams.getDefaultBgColor())
                    && providerParams.getFrameThicknessSize() > 0) {
                // The frame thickness is in dp and is converted to pixels for this context.
                int shiftValue = ViewUtils.dpToPx(providerParams.getFrameThicknessSize(), context);

                final Rect bounds = ViewUtils.getPaddings(holder.internalItemView);
                // The shift applies only when a side padding is below it. Rect.offset(shift, 0)
                // adds the shift to left and right and leaves top and bottom alone: with a 4 px
                // shift, side paddings 0 and 8 become 4 and 12. With paddings that are not
                // negative, a second apply finds both sides at least 4 and does nothing, so
                // neither the padding nor the margin below is added twice.
                if (bounds.left < shiftValue || bounds.right < shiftValue) {
                    bounds.offset(shiftValue, 0);
                    ViewUtils.setPaddings(holder.internalItemView, bounds);
                    // The body container's bottom margin grows by the same pixel shift.
                    final RelativeLayout labelContainer = holder.getBodyContainer();
                    final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) labelContainer.getLayoutParams();
                    layoutParams.bottomMargin += shiftValue;
                    labelContainer.setLayoutParams(layoutParams);
                }
            }
        }
    }

    public static BannerWithPaddingStylist create(@NonNull AdvertisingBanner banner, @NonNull Context context) {
        return new BannerWithPaddingStylist(banner, context);
    }
}
