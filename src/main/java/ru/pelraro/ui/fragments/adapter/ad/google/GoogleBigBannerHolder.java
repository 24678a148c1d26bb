/*
 * Big banner holder for Google ads that adds an icon, rating, votes, store, age, extra info and a
 * media view to the base big banner layout. The extra views are looked up and the icon rounded in
 * findViews, and the icon is tinted per design config in the constructor. showProgress and
 * hideProgress swap the progress bar and text with the icon, and recycle drops the image
 * drawables.
 */
package ru.pelraro.ui.fragments.adapter.ad.google;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.my.mail.R;

import ru.pelraro.config.Configuration;
import ru.pelraro.imageloader.RoundedImageView;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.ad.AdsIconTinter;
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;

public class GoogleBigBannerHolder extends BannersAdapterOld.BigBannerHolder {

    /**
     * These fields have no initializers, and that matters: findViews assigns them during the
     * superclass constructor, and any initializer, even = null, would run afterwards and wipe
     * those assignments.
     */
    RoundedImageView iconView;
    RatingBar ratingBar;
    TextView votesView;
    TextView storeView;
    TextView additionalInfoView;
    TextView ageView;
    MediaView mediaView;

    public GoogleBigBannerHolder(ViewGroup parent, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> onBannerItemClickListener, BannerLifecycleController bannerLifecycleController,
                                 Configuration.AdConfig.DesignConfig design) {
        super(parent, onBannerItemClickListener, bannerLifecycleController);
        // The icon view is available here because findViews runs during the superclass
        // constructor.
        AdsIconTinter.tint(this, iconView, design);
    }

    @Override
    public void recycle() {
        // Clearing the drawables keeps a reused holder from briefly showing the previous ad's icon
        // and image.
        super.recycle();
        iconView.setImageDrawable(null);
        imageView.setImageDrawable(null);
    }

    @Override
    protected void findViews() {
        super.findViews();
        iconView = itemView.findViewById(R.id.ad_icon);
        ratingBar = itemView.findViewById(R.id.ad_social_rating);
        votesView = itemView.findViewById(R.id.vote_number);
        storeView = itemView.findViewById(R.id.app_type);
        additionalInfoView = itemView.findViewById(R.id.additional_info);
        ageView = itemView.findViewById(R.id.age_restriction);
        mediaView = itemView.findViewById(R.id.ad_media);
        iconView.applyRounding();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        // INVISIBLE hides the icon but keeps its space, so the layout does not shift while
        // loading. bringToFront draws the progress views above overlapping siblings.
        iconView.setVisibility(View.INVISIBLE);

        progressBar.bringToFront();
        progressText.bringToFront();

    }

    @Override
    public void hideProgress() {
        // The progress views are taken out of the layout with GONE, and the icon is shown again.
        progressText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
    }
}
