/*
 * Applies the frame rule of BannerWithPaddingStylist to a carousel holder. It acts only when the
 * current provider's background colour differs from its default and its frame thickness is above
 * zero. In that case the carousel content's padding grows by the frame's pixel size. The body
 * container and the disclaimer text each get that much more bottom margin.
 */
package ru.pelraro.ui.fragments.adapter.ad.style;

import android.content.Context;

import androidx.annotation.NonNull;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Objects;

import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.ui.fragments.adapter.ad.rb.RbServerCarouselBannerHolder;
import ru.pelraro.utils.ViewUtils;

/**
 * Carousel counterpart of the padded banner stylist.
 */
public class CarouselWithPaddingStylist implements BannerStylist<RbServerCarouselBannerHolder> {

    private AdvertisingBanner banner;
    private Context context;

    public CarouselWithPaddingStylist(AdvertisingBanner banner, Context context) {
        this.banner = banner;
        this.context = context;
    }

    public static CarouselWithPaddingStylist create(@NonNull AdvertisingBanner banner, @NonNull Context context) {
        return new CarouselWithPaddingStylist(banner, context);
    }

    @Override
    public void apply(RbServerCarouselBannerHolder holder) {
        final AdsProvider currentProvider = this.banner.getCurrentProvider();
        final AdsProviderWrapper providerParams = (currentProvider != null) ? new AdsProviderWrapper(context, currentProvider) : null;
        if (providerParams != null) {
            if (!Objects.equals(providerParams.getBgColor(), providerParams.getDefaultBgColor())
                    && providerParams.getFrameThicknessSize() > 0) {
                int shiftValue = ViewUtils.dpToPx(providerParams.getFrameThicknessSize(), context);

                final Rect bounds = ViewUtils.getPaddings(holder.getCarouselContent());
                if (bounds.left < shiftValue || bounds.right < shiftValue) {
                    // Unlike the banner stylist, offset(shift, shift) adds the shift to all four
                    // paddings: with a 4 px shift, paddings 0, 0, 0, 0 become 4, 4, 4, 4. The
                    // guard reads only left and right, so once both are at least the shift, a
                    // repeat apply changes nothing.
                    bounds.offset(shiftValue, shiftValue);
                    ViewUtils.setPaddings(holder.getCarouselContent(), bounds);
                    final RelativeLayout labelContainer = holder.getAdBodyContainer();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) labelContainer.getLayoutParams();
                    layoutParams.bottomMargin += shiftValue;
                    labelContainer.setLayoutParams(layoutParams);

                    // The disclaimer text gets the same bottom margin increase as the body
                    // container.
                    final TextView adDisclamer = holder.getDisclaimerDescription();
                    layoutParams = (ViewGroup.MarginLayoutParams) adDisclamer.getLayoutParams();
                    layoutParams.bottomMargin += shiftValue;
                    adDisclamer.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
