package ru.pelraro.ui.fragments.adapter.ad.rb;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.mail.R;

import java.util.List;

import ru.pelraro.data.entities.ad.AdsCard;
import ru.pelraro.imageloader.RoundedImageView;
import ru.pelraro.ui.fragments.NestedHorizontalRecyclerView;
import ru.pelraro.ui.fragments.adapter.OnItemClickListener;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnAdLoadCompleteListener;

/**
 * View holder for the server carousel banner. The card list is driven by cardsController, and the
 * disclaimer overlay is closed by its own button.
 */
public class RbServerCarouselBannerHolder extends BannersAdapterOld.StaticBannerHolder {
    ImageView closeButton;
    RoundedImageView adIcon;
    RatingBar socialRating;
    NestedHorizontalRecyclerView carouselCards;
    RelativeLayout carouselContent;
    Button ageRestrictionLabel;
    RelativeLayout disclaimerDialog;
    TextView disclaimerDescription;
    ImageView disclaimerCloseButton;
    private RbCarouselCardsViewController cardsController;
    Button disclaimerButton;
    RelativeLayout adBodyContainer;

    @Override
    public void clearAdIcon() {
        super.clearAdIcon();
        adIcon.setImageDrawable(null);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        adIcon = (RoundedImageView) itemView.findViewById(R.id.ad_icon);
        socialRating = (RatingBar) itemView.findViewById(R.id.ad_social_rating);
        carouselContent = (RelativeLayout) itemView.findViewById(R.id.carousel_cards_content);
        carouselCards = (NestedHorizontalRecyclerView) itemView.findViewById(R.id.carousel_cards_lv);
        ageRestrictionLabel = (Button) itemView.findViewById(R.id.age_restriction_label);
        disclaimerButton = (Button) itemView.findViewById(R.id.disclaimer_button);
        closeButton = (ImageView) itemView.findViewById(R.id.close_button);
        disclaimerDialog = (RelativeLayout) itemView.findViewById(R.id.disclaimer_dialog_view);
        // The description and close button are looked up inside the disclaimer view rather than
        // itemView, so that view must exist in the layout or this throws.
        disclaimerDescription = (TextView) disclaimerDialog.findViewById(R.id.disclaimer_description);
        disclaimerCloseButton = (ImageView) disclaimerDialog.findViewById(R.id.disclaimer_view_close_btn);
        adBodyContainer = (RelativeLayout) itemView.findViewById(R.id.ad_body_container);

        // Both are made clickable so that taps on them are consumed by these views instead of
        // reaching the banner behind them.
        ageRestrictionLabel.setClickable(true);
        disclaimerDialog.setClickable(true);
        setupCloseListener();
        // Rounding is applied once at bind time, so images set later keep the rounded shape.
        adIcon.applyRounding();
    }

    @Override
    public void showPlaceholder() {
        // The content uses INVISIBLE rather than GONE, so it keeps its layout space while the
        // placeholder shows and the row height does not jump.
        contentView.setVisibility(View.INVISIBLE);
        adIcon.setVisibility(View.INVISIBLE);
        contentPlaceholder.setVisibility(View.VISIBLE);
        iconPlaceholder.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePlaceholder() {
        // The placeholders use GONE, so they stop taking space once the real content is visible.
        contentPlaceholder.setVisibility(View.GONE);
        iconPlaceholder.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        adIcon.setVisibility(View.VISIBLE);
    }

    private void setupCloseListener() {
        disclaimerCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disclaimerDialog.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void release() {
        // Releasing the holder hands it back to the cards controller. cardsController is never
        // assigned in this class, so a subclass or caller must set it before release or bindCards.
        cardsController.bindServerHolder(this);
    }

    public void bindCards(List<AdsCard> cards, OnItemClickListener<AdsCard> clickListener, OnAdLoadCompleteListener onAdLoadCompleteListener) {
        cardsController.setCards(cards, clickListener, onAdLoadCompleteListener);
    }

    public RelativeLayout getAdBodyContainer() {
        return adBodyContainer;
    }

    public RelativeLayout getCarouselContent() {
        return carouselContent;
    }

    /**
     * All three base arguments are null, so base behaviour that relies on them is unavailable to
     * this holder.
     */
    protected RbServerCarouselBannerHolder() {
        super(null, null, null);
    }
}
