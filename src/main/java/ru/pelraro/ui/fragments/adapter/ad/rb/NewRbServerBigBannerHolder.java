package ru.pelraro.ui.fragments.adapter.ad.rb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.my.mail.R;

import ru.pelraro.config.Configuration;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;

/**
 * Big banner holder with an age label and a design-config switch for showing the rating view.
 */
public class NewRbServerBigBannerHolder extends BannersAdapterOld.BigBannerHolder {
    TextView ageRestrictionLabel;

    boolean ratingEnabled;

    public NewRbServerBigBannerHolder(ViewGroup parent, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> onAdClickListener, BannerLifecycleController bannerLifecycleController, Configuration.AdConfig.DesignConfig designConfig) {
        super(parent, onAdClickListener, bannerLifecycleController);
        // Read once at construction; a later change in the design config does not reach an
        // existing holder.
        ratingEnabled = designConfig.isRatingEnabled();
    }

    @Override
    public void reset() {
        super.reset();
        // Hidden on every reset; binding sets its text but never makes it visible again.
        ageRestrictionLabel.setVisibility(View.GONE);
    }

    @Override
    public void recycle() {
        super.recycle();
        // Drops the image on recycle so a reused holder shows no stale picture.
        imageView.setImageDrawable(null);
    }

    @Override
    protected void findViews() {
        super.findViews();
        ageRestrictionLabel = (TextView) itemView.findViewById(R.id.age_restriction_label);
    }

    @Override
    public void showPlaceholder() {
        placeholderView.setVisibility(View.VISIBLE);
        placeholderOverlay.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the content's space, so showing the placeholder does
        // not change the item's height.
        contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hidePlaceholder() {
        contentView.setVisibility(View.VISIBLE);
        placeholderView.setVisibility(View.GONE);
        placeholderOverlay.setVisibility(View.GONE);
        // The rating view is only made visible when enabled, and is never hidden here.
        if (ratingEnabled) {
            ratingView.setVisibility(View.VISIBLE);
        }
    }
}
