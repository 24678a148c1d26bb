/*
 * Binds a native ad's texts and click handling to a static banner holder. It is built with create
 * and configured through the chained setClickListener and setDefaultCtaText calls. bind then sets
 * the description, call-to-action and title from the banner's current provider and gives the same
 * listener to every clickable view.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.ui.fragments.adapter.ad.BannerContentProvider;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;

public class PbNativeBannerContentProvider implements BannerContentProvider<BannersAdapterOld.StaticBannerHolder> {

    @NonNull
    private final AdvertisingBanner banner;

    @Nullable
    private View.OnClickListener clickListener;

    /**
     * Empty unless set, so an ad without a CTA title shows an empty button text.
     */
    private String defaultCtaText = "";


    private PbNativeBannerContentProvider(@NonNull AdvertisingBanner advertisingBanner) {
        this.banner = advertisingBanner;
    }

    private void bindClickListeners(BannersAdapterOld.StaticBannerHolder holder) {
        holder.internalItemView.setOnClickListener(clickListener);
        holder.snippetView.setOnClickListener(clickListener);
        holder.installView.setOnClickListener(clickListener);
        // Some layouts have no subject view, so it is set only when present.
        if (holder.subjectView != null) {
            holder.subjectView.setOnClickListener(clickListener);
        }
    }

    private void bindTexts(BannersAdapterOld.StaticBannerHolder holder) {
        String ctaTitle = getProvider().getCtaTitle();

        holder.snippetView.setText(getProvider().getDescription());
        // A null or empty CTA title falls back to the default text.
        holder.installView.setText(TextUtils.isEmpty(ctaTitle)
                ? defaultCtaText
                : ctaTitle
        );

        if (holder.subjectView != null) {
            holder.subjectView.setText(getProvider().getTitle());
        }
    }

    @Override
    public void bind(@NonNull BannersAdapterOld.StaticBannerHolder holder) {
        bindTexts(holder);
        bindClickListeners(holder);
    }

    public static PbNativeBannerContentProvider create(@NonNull AdvertisingBanner advertisingBanner) {
        return new PbNativeBannerContentProvider(advertisingBanner);
    }

    private AdsProvider getProvider() {
        // Read on each bind, so texts follow whichever provider is current at that time.
        return banner.getCurrentProvider();
    }

    /**
     * May be null; binding with null removes the click listeners from those views.
     */
    public PbNativeBannerContentProvider setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public PbNativeBannerContentProvider setDefaultCtaText(@NonNull String defaultCtaText) {
        this.defaultCtaText = defaultCtaText;
        return this;
    }
}
