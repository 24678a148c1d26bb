/*
 * Big banner holder that adds an age-restriction label and a rating view to the base holder.
 * showProgress and hideProgress swap a progress bar and its text with the content view. The rating
 * view is made visible on hideProgress only if the design config enabled ratings when the holder
 * was created.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.my.mail.R;

import ru.pelraro.config.Configuration;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;

public class NewRbServerBigBannerHolder extends BannersAdapterOld.BigBannerHolder {
    TextView ageRestrictionLabel;
    RatingBar ratingView;

    /**
     * Read once from the design config in the constructor and not changed afterwards.
     */
    boolean ratingEnabled;

    public NewRbServerBigBannerHolder(ViewGroup parent, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> onAdClickListener, BannerLifecycleController bannerLifecycleController, Configuration.AdConfig.DesignConfig designConfig) {
        super(parent, onAdClickListener, bannerLifecycleController);
        ratingEnabled = designConfig.isRatingEnabled();
    }

    @Override
    public void recycle() {
        super.recycle();
        // Clears the image after the base recycle, so a reused holder does not show the previous
        // ad's picture.
        imageView.setImageDrawable(null);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Looked up after the base views, from the same item layout.
        ageRestrictionLabel = itemView.findViewById(R.id.age_restriction_label);
        ratingView = itemView.findViewById(R.id.ad_social_rating);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the content's space, so showing the progress does
        // not change the item's height.
        internalItemView.setVisibility(View.INVISIBLE);
        // Hidden until the ad is bound; binding shows it again when the ad has an age restriction.
        ageRestrictionLabel.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        internalItemView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        // When ratings are off, the rating view's visibility is left as the layout or earlier code
        // set it.
        if (ratingEnabled) {
            ratingView.setVisibility(View.VISIBLE);
        }
    }
}
