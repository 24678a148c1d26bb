/*
 * Holds the views of one carousel ad row. On top of the parent holder's lookups, findViews binds
 * the icon, rating, card list, age label, disclaimer dialog and body container, and makes the
 * dialog's close button hide the dialog. The row switches between a progress state and its
 * content. Its card list is handed to an RbCarouselCardsViewController created in the constructor.
 * CarouselWithPaddingStylist reads the carousel content, body container and disclaimer text
 * through the getters and widens their paddings and margins.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.mail.R;

import java.util.List;

import ru.pelraro.data.entities.ad.AdsCard;
import ru.pelraro.imageloader.RoundedImageView;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.NestedHorizontalRecyclerView;
import ru.pelraro.ui.fragments.adapter.OnItemClickListener;
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnAdLoadCompleteListener;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;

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
    /**
     * Created once per holder in the constructor and never reassigned, so every bind and release
     * of this holder goes to the same controller.
     */
    private final RbCarouselCardsViewController cardsController;
    Button disclaimerButton;
    RelativeLayout adBodyContainer;

    public RbServerCarouselBannerHolder(ViewGroup parent, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> clickListener,
                                        BannerLifecycleController lifecycleController) {
        super(parent, clickListener, lifecycleController);
        // The card list found by findViews gets its controller once the views are there.
        cardsController = RbCarouselCardsViewController.create(this);
    }

    /**
     * Clears the icon so a reused holder does not show the previous ad's icon.
     */
    @Override
    public void recycle() {
        super.recycle();
        adIcon.setImageDrawable(null);
    }

    @Override
    protected void findViews() {
        super.findViews();
        adIcon = itemView.findViewById(R.id.ad_icon);
        socialRating = itemView.findViewById(R.id.ad_social_rating);
        carouselContent = itemView.findViewById(R.id.carousel_cards_content);
        carouselCards = itemView.findViewById(R.id.carousel_cards_lv);
        ageRestrictionLabel = itemView.findViewById(R.id.age_restriction_label);
        disclaimerButton = itemView.findViewById(R.id.disclaimer_button);
        closeButton = itemView.findViewById(R.id.close_button);
        disclaimerDialog = itemView.findViewById(R.id.disclaimer_dialog_view);
        // The description and its close button are looked up inside the dialog view, not the whole
        // row, so the dialog has to be found first.
        disclaimerDescription = disclaimerDialog.findViewById(R.id.disclaimer_description);
        disclaimerCloseButton = disclaimerDialog.findViewById(R.id.disclaimer_view_close_btn);
        adBodyContainer = itemView.findViewById(R.id.ad_body_container);

        // Clickable views consume the touches they receive, so taps on the label or on the open
        // dialog stop there instead of falling through to the row.
        ageRestrictionLabel.setClickable(true);
        disclaimerDialog.setClickable(true);
        // Uses disclaimerCloseButton, so it has to run after the lookups above.
        setupCloseListener();
        adIcon.applyRounding();
    }

    @Override
    public void showProgress() {
        // The content uses INVISIBLE rather than GONE, so it keeps its layout space while the
        // progress shows and the row height does not jump.
        internalItemView.setVisibility(View.INVISIBLE);
        adIcon.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // The progress uses GONE, so it stops taking space once the real content is visible.
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        internalItemView.setVisibility(View.VISIBLE);
        adIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides the dialog; GONE also frees the dialog's layout space.
     */
    private void setupCloseListener() {
        disclaimerCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disclaimerDialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hands the holder back to the cards controller, which sets the spacing of its card list.
     */
    public void release() {
        cardsController.bindServerHolder(this);
    }

    /**
     * Forwards the cards and both listeners unchanged to the holder's one controller.
     */
    public void bindCards(List<AdsCard> cards, OnItemClickListener<AdsCard> clickListener, OnAdLoadCompleteListener onAdLoadCompleteListener) {
        cardsController.setCards(cards, clickListener, onAdLoadCompleteListener);
    }

    /**
     * The getters below give the carousel stylist the views whose padding and bottom margin it
     * shifts.
     */
    public RelativeLayout getAdBodyContainer() {
        return adBodyContainer;
    }

    public RelativeLayout getCarouselContent() {
        return carouselContent;
    }

    public TextView getDisclaimerDescription() {
        return disclaimerDescription;
    }
}
