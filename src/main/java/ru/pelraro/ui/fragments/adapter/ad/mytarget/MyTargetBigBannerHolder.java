/*
 * Extends the big banner holder with myTarget SDK views: the icon, media, rating, votes, age,
 * extra info and app type. findViews looks these up by id and also points the inherited subject,
 * snippet, install and item views at myTarget ids. The fields are package-private, so
 * MyTargetBigBannerContentProvider writes to them directly during bind. recycle additionally
 * clears the media image, and getImageView exposes the media view.
 */
package ru.pelraro.ui.fragments.adapter.ad.mytarget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.my.mail.R;
import com.my.target.nativeads.views.IconAdView;
import com.my.target.nativeads.views.MediaAdView;

import ru.pelraro.config.Configuration;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.ad.AdsIconTinter;
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;

/**
 * Big banner holder for myTarget ads. hideProgress and showProgress toggle every ad view together,
 * with the progress views doing the opposite.
 */
public class MyTargetBigBannerHolder extends BannersAdapterOld.BigBannerHolder {

    /**
     * Package-private so the content provider in this package can set their text and visibility;
     * findViews assigns them.
     */
    CardView iconContainer;
    IconAdView iconView;
    MediaAdView mediaView;
    RatingBar ratingView;
    TextView votesView;
    TextView ageView;
    TextView additionalInfoView;
    TextView appTypeView;

    public MyTargetBigBannerHolder(ViewGroup viewGroup, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> onItemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
        super(viewGroup, onItemClickListener, lifecycle);
        // Runs after the super constructor, which calls findViews, so iconContainer is already
        // found here.
        AdsIconTinter.tint(this, iconContainer, designConfig);
    }

    @Override
    public void recycle() {
        super.recycle();
        // Clearing the drawable stops a reused holder from showing the previous ad's image until
        // the next bind.
        mediaView.getImageView().setImageDrawable(null);
    }

    @Override
    protected void findViews() {
        // The base lookup runs first, so the assignments below override any inherited view fields
        // it has already set.
        super.findViews();
        // Every id here must exist in the inflated layout. A missing one leaves its field null,
        // and the progress toggles then throw when they reach it.
        iconContainer = this.itemView.findViewById(R.id.ad_icon);
        iconView = itemView.findViewById(R.id.nativeads_icon);
        additionalInfoView = this.itemView.findViewById(R.id.additional_info);
        ageView = this.itemView.findViewById(R.id.nativeads_age_restrictions);
        appTypeView = this.itemView.findViewById(R.id.app_type);
        ratingView = itemView.findViewById(R.id.nativeads_rating);
        votesView = itemView.findViewById(R.id.vote_number);
        mediaView = itemView.findViewById(R.id.nativeads_media_view);
        subjectView = itemView.findViewById(R.id.nativeads_title);
        snippetView = itemView.findViewById(R.id.nativeads_description);
        installView = itemView.findViewById(R.id.nativeads_call_to_action);
        internalItemView = itemView.findViewById(R.id.nativeads_ad_view);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps each view's space, so the card holds its size while
        // loading.
        iconContainer.setVisibility(View.INVISIBLE);
        installView.setVisibility(View.INVISIBLE);
        additionalInfoView.setVisibility(View.INVISIBLE);
        iconView.setVisibility(View.INVISIBLE);
        ageView.setVisibility(View.INVISIBLE);
        appTypeView.setVisibility(View.INVISIBLE);
        ratingView.setVisibility(View.INVISIBLE);
        votesView.setVisibility(View.INVISIBLE);
        mediaView.setVisibility(View.INVISIBLE);
        subjectView.setVisibility(View.INVISIBLE);
        snippetView.setVisibility(View.INVISIBLE);
        labelView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideProgress() {
        // This makes every view visible, including optional ones. The content provider then hides
        // empty fields with GONE, so hideProgress must run before the content is bound.
        progressBar.setVisibility(View.INVISIBLE);
        progressText.setVisibility(View.INVISIBLE);
        iconContainer.setVisibility(View.VISIBLE);
        installView.setVisibility(View.VISIBLE);
        additionalInfoView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        ageView.setVisibility(View.VISIBLE);
        appTypeView.setVisibility(View.VISIBLE);
        ratingView.setVisibility(View.VISIBLE);
        votesView.setVisibility(View.VISIBLE);
        mediaView.setVisibility(View.VISIBLE);
        subjectView.setVisibility(View.VISIBLE);
        snippetView.setVisibility(View.VISIBLE);
        labelView.setVisibility(View.VISIBLE);
    }

    /**
     * The ad's image shows in its media view.
     */
    @Override
    public View getImageView() {
        return mediaView;
    }
}
