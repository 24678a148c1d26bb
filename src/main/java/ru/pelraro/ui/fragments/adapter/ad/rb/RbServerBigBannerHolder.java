/*
 * View holder for the big server banner, which adds the icon, app type, additional info, age
 * restriction, rating and vote count views to the base big-banner holder. findViews looks them up
 * and rounds the icon, showProgress and hideProgress swap the progress views with the icon, and
 * recycle clears both images for reuse.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.my.mail.R;

import ru.pelraro.config.Configuration;
import ru.pelraro.imageloader.RoundedImageView;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.ad.AdsIconTinter;
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;

public class RbServerBigBannerHolder extends BannersAdapterOld.BigBannerHolder {
    TextView appTypeView;
    RoundedImageView iconView;
    TextView additionalInfoView;
    TextView ageRestrictionView;
    RatingBar ratingBar;
    TextView voteNumberView;

    public RbServerBigBannerHolder(ViewGroup parent,
                                   OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> clickListener,
                                   BannerLifecycleController bannerController,
                                   Configuration.AdConfig.DesignConfig designConfig) {
        super(parent, clickListener, bannerController);
        // The tint runs after super has called findViews, which is when iconView is assigned.
        AdsIconTinter.tint(this, iconView, designConfig);
    }

    @Override
    public void recycle() {
        super.recycle();
        // Both images are cleared so a reused holder does not show the previous banner's pictures.
        imageView.setImageDrawable(null);
        iconView.setImageDrawable(null);
    }

    @Override
    protected void findViews() {
        super.findViews();
        iconView =  (RoundedImageView) itemView.findViewById(R.id.ad_icon);
        additionalInfoView = itemView.findViewById(R.id.additional_info);
        ageRestrictionView = itemView.findViewById(R.id.age_restriction);
        appTypeView = itemView.findViewById(R.id.app_type);
        ratingBar = itemView.findViewById(R.id.ad_social_rating);
        voteNumberView = itemView.findViewById(R.id.vote_number);
        // Rounding is applied once, when the icon view is looked up.
        iconView.applyRounding();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the icon's space while the progress is shown; hideProgress reverses all
        // three changes.
        iconView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
    }
}
