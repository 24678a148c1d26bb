/*
 * The multiformat card holder used by both the ad-server and the myTarget multiformat binders. It
 * adds the age restriction label, the media view and the icon view to the base multiformat views.
 * It also points the base banner rows (subject, snippet, install) at the card's title, description
 * and call to action button. A design flag in the constructor shows the date and applies the card
 * margins, and recycle clears the image.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.mail.R;

import ru.pelraro.config.Configuration;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.MultiformatHolder;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;

/**
 * Holder of the multiformat banner of the ad server and of myTarget: the multiformat card with
 * the ad's media, its icon and its age restriction label.
 */
public class RbMtMultiformatHolder extends MultiformatHolder {
    /**
     * Looked up in findViews, together with mediaView and iconView.
     */
    public TextView ageRestrictionLabel;
    public View mediaView;
    public ImageView iconView;

    public RbMtMultiformatHolder(ViewGroup itemView, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> clickListener,
                                 BannerLifecycleController lifecycleController, Configuration.AdConfig.DesignConfig designConfig) {
        super(itemView, clickListener, lifecycleController);
        // The new design shows the date and moves the card's content in from its sides.
        if (designConfig.isEnabled()) {
            contentDate.setVisibility(View.VISIBLE);
            applyMarginToCardContent();
        }
    }

    @Override
    protected void findViews() {
        // The base views are found first, so title, description and ctaButton exist before the
        // banner rows are pointed at them.
        super.findViews();
        // The card's title, text and call to action are the banner's rows.
        subjectView = title;
        snippetView = description;
        installView = ctaButton;
        ageRestrictionLabel = itemView.findViewById(R.id.age_restriction_label);
        mediaView = itemView.findViewById(R.id.ad_media_view);
        iconView = itemView.findViewById(R.id.ad_icon);
    }

    /**
     * Drops the image so a reused row does not show the previous ad's picture.
     */
    @Override
    public void recycle() {
        super.recycle();
        // The base recycling runs first, then the image is cleared.
        imageView.setImageDrawable(null);
    }
}
