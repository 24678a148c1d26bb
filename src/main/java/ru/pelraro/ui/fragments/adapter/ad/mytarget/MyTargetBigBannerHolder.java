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
 * Big banner holder for myTarget ads. showContent and hideContent toggle every ad view together,
 * with loading and placeholder views doing the opposite.
 */
public class MyTargetBigBannerHolder extends BannersAdapterOld.BigBannerHolder {

    CardView iconContainer;
    IconAdView iconView;
    MediaAdView mediaView;
    RatingBar ratingView;
    TextView votesView;
    TextView ageView;
    TextView additionalInfoView;
    TextView appTypeView;
    TextView labelView;

    public MyTargetBigBannerHolder(ViewGroup viewGroup, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> onItemClickListener, BannerLifecycleController lifecycle, Configuration.AdConfig.DesignConfig designConfig) {
        super(viewGroup, onItemClickListener, lifecycle);
        // Runs after the super constructor, which is expected to call bindViews, so iconContainer
        // is already found here.
        AdsIconTinter.tint(this, iconContainer, designConfig);
    }

    @Override
    public void recycle() {
        super.recycle();
        // Clears the media image so a recycled holder does not flash the previous ad's picture.
        mediaView.getImageView().setImageDrawable(null);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Title, description, cta and ad views are inherited fields reassigned here to this
        // layout's myTarget ids.
        iconContainer = (CardView)this.itemView.findViewById(R.id.ad_icon);
        iconView = itemView.findViewById(R.id.nativeads_icon);
        additionalInfoView = (TextView)this.itemView.findViewById(R.id.additional_info);
        ageView = (TextView)this.itemView.findViewById(R.id.nativeads_age_restrictions);
        appTypeView = (TextView)this.itemView.findViewById(R.id.app_type);
        ratingView = itemView.findViewById(R.id.nativeads_rating);
        votesView = (TextView)itemView.findViewById(R.id.vote_number);
        mediaView = itemView.findViewById(R.id.nativeads_media_view);
        titleView = itemView.findViewById(R.id.nativeads_title);
        descriptionView = itemView.findViewById(R.id.nativeads_description);
        ctaView = itemView.findViewById(R.id.nativeads_call_to_action);
        adView = itemView.findViewById(R.id.nativeads_ad_view);
        labelView = (TextView)this.itemView.findViewById(R.id.label);
    }

    @Override
    public void hideContent() {
        loadingView.setVisibility(View.VISIBLE);
        placeholderView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the layout size while loading, so the card does not jump when content
        // arrives.
        iconContainer.setVisibility(View.INVISIBLE);
        ctaView.setVisibility(View.INVISIBLE);
        additionalInfoView.setVisibility(View.INVISIBLE);
        iconView.setVisibility(View.INVISIBLE);
        ageView.setVisibility(View.INVISIBLE);
        appTypeView.setVisibility(View.INVISIBLE);
        ratingView.setVisibility(View.INVISIBLE);
        votesView.setVisibility(View.INVISIBLE);
        mediaView.setVisibility(View.INVISIBLE);
        titleView.setVisibility(View.INVISIBLE);
        descriptionView.setVisibility(View.INVISIBLE);
        labelView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showContent() {
        // This makes every view visible, including optional ones. The content provider then hides
        // empty fields with GONE, so showContent must run before bindContent.
        loadingView.setVisibility(View.INVISIBLE);
        placeholderView.setVisibility(View.INVISIBLE);
        iconContainer.setVisibility(View.VISIBLE);
        ctaView.setVisibility(View.VISIBLE);
        additionalInfoView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        ageView.setVisibility(View.VISIBLE);
        appTypeView.setVisibility(View.VISIBLE);
        ratingView.setVisibility(View.VISIBLE);
        votesView.setVisibility(View.VISIBLE);
        mediaView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        descriptionView.setVisibility(View.VISIBLE);
        labelView.setVisibility(View.VISIBLE);
    }

    @Override
    public View getMediaView() {
        return mediaView;
    }
}
