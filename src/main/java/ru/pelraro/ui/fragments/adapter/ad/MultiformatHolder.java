/*
 * The base holder for multiformat banner cards. findViews runs after the base holder's own lookups
 * and finds the card's views by id, storing them in public fields that binders and content
 * providers fill. applyMarginToCardContent reads contentContainer, so it can only run after
 * findViews.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.mail.R;

import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.utils.ViewUtils;

/**
 * The holder of a multiformat banner: a card with the ad's image, title, description and call to
 * action, in a content container that the design may move in from the card's edges.
 */
public abstract class MultiformatHolder extends BannersAdapterOld.BaseBannerHolder {
    private static final float CARD_CONTENT_MARGIN_DP = 16f;

    public View bannerLayout;
    public ViewGroup contentContainer;
    public TextView contentDate;
    public ImageView imageView;
    public TextView title;
    public TextView description;
    public TextView ctaButton;

    public MultiformatHolder(ViewGroup itemView, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> clickListener,
                             BannerLifecycleController lifecycleController) {
        super(itemView, clickListener, lifecycleController);
    }

    @Override
    protected void findViews() {
        // The base lookups run first, so the base holder's views are set before these.
        super.findViews();
        bannerLayout = itemView.findViewById(R.id.multiformat_banner);
        // An id that is absent from the inflated layout leaves its field null.
        contentContainer = itemView.findViewById(R.id.ad_container);
        contentDate = itemView.findViewById(R.id.ad_date);
        imageView = itemView.findViewById(R.id.ad_image);
        title = itemView.findViewById(R.id.ad_headline);
        description = itemView.findViewById(R.id.ad_body);
        ctaButton = itemView.findViewById(R.id.ad_cta);
    }

    /**
     * Moves the card's content in from the card's sides, as the new design draws it.
     */
    public void applyMarginToCardContent() {
        ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
        // Only a container whose parent gives margin layout params is changed; any other keeps its
        // layout as it is.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            int margin = ViewUtils.dpToPx(CARD_CONTENT_MARGIN_DP, itemView.getContext());
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.setMarginStart(margin);
            margins.setMarginEnd(margin);
            // Setting the params back makes the view lay itself out again with the new margins.
            contentContainer.setLayoutParams(margins);
        }
    }
}
