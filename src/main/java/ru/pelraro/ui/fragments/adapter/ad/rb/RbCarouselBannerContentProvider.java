/*
 * Fills a carousel banner holder from the banner's current provider: rating, advertising and age
 * label, close and disclaimer buttons, icon and cards. It is built with create and then the with*
 * setters, which must run before bind because bind attaches whichever listeners are set at that
 * point. The icon is loaded with Glide, and a failed load is reported to the load listener through
 * a weak reference; the same listener goes to the cards. The provider is read again on every call
 * rather than cached, so a change of the banner's current provider shows on the next bind.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.entities.ad.AdsCard;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.ui.fragments.adapter.OnItemClickListener;
import ru.pelraro.ui.fragments.adapter.ad.BannerContentProvider;
import ru.pelraro.ui.fragments.adapter.ad.OnAdLoadCompleteListener;

public class RbCarouselBannerContentProvider implements BannerContentProvider<RbServerCarouselBannerHolder> {
    private final Context context;
    private final AdvertisingBanner banner;
    /**
     * The three listeners stay null until the matching with* setter is called.
     */
    private View.OnClickListener closeClickListener;
    private View.OnClickListener disclaimerClickListener;
    private OnItemClickListener<AdsCard> cardClickListener;
    private final OnAdLoadCompleteListener loadListener;

    private RbCarouselBannerContentProvider(Context context,
                                           AdvertisingBanner banner,
                                           OnAdLoadCompleteListener loadListener) {
        this.context = context;
        this.banner = banner;
        this.loadListener = loadListener;
    }

    private void bindIcon(@NonNull RbServerCarouselBannerHolder holder) {
        // The last requested icon URL is kept in the holder's extras, so a rebind with the same
        // URL and an icon already drawn starts no new load; a changed URL or an empty image view
        // loads again.
        String prevUrl = holder.getExtras().getString("last_icon_url");
        String iconUrl = getProvider().getIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            if (!iconUrl.equals(prevUrl) || holder.adIcon.getDrawable() == null) {
                // The URL is stored before the load starts, so a second bind while the load is
                // still running with the image view empty would request it again.
                holder.getExtras().putString("last_icon_url", iconUrl);
                // The progress stays up until something else hides it; this method only shows
                // it.
                holder.showProgress();
                Glide
                        .with(context)
                        .load(getProvider().getIconUrl())
                        .listener(new IconLoadListener(loadListener))
                        .into(holder.adIcon);
            }
        } else {
            // An empty icon URL clears the image but leaves the stored URL in the extras
            // unchanged.
            holder.adIcon.setImageDrawable(null);
        }
    }

    private List<AdsCard> sortedCards() {
        // Sorting a copy leaves the provider's own card list in its order; Collections.sort needs
        // AdsCard to be Comparable.
        ArrayList<AdsCard> cards = new ArrayList<>(getProvider().getCards());
        Collections.sort(cards);
        return cards;
    }

    @Override
    public void bind(@NonNull RbServerCarouselBannerHolder holder) {
        // A negative rating hides the bar; for example -1 gives GONE, while 0.0 shows an empty
        // bar.
        float rating = (float) getProvider().getRating();
        if (rating >= 0.0) {
            holder.socialRating.setRating(rating);
            holder.socialRating.setVisibility(View.VISIBLE);
        } else {
            holder.socialRating.setVisibility(View.GONE);
        }
        // The label needs both the advertising label and the age restriction to be non-empty; with
        // only one of them it is hidden.
        if (hasAdvertisingInfo()) {
            holder.ageRestrictionLabel.setText(
                    buildLabelText()
            );
            holder.ageRestrictionLabel.setVisibility(View.VISIBLE);
        } else {
            holder.ageRestrictionLabel.setVisibility(View.GONE);
        }
        if (banner.canBeClosed()) {
            holder.closeButton.setOnClickListener(closeClickListener);
            holder.closeButton.setVisibility(View.VISIBLE);
        } else {
            holder.closeButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(getProvider().getDisclaimerTitle())) {
            holder.disclaimerButton.setText(getProvider().getDisclaimerTitle());
            holder.disclaimerButton.setOnClickListener(disclaimerClickListener);
            holder.disclaimerButton.setVisibility(View.VISIBLE);
        } else {
            holder.disclaimerButton.setVisibility(View.GONE);
        }

        bindIcon(holder);

        // Cards are bound last, with the sorted copy, the card click listener and the load
        // listener.
        holder.bindCards(sortedCards(), cardClickListener, loadListener);
    }

    public static RbCarouselBannerContentProvider create(@NonNull Context context,
                                                         @NonNull AdvertisingBanner banner,
                                                         @NonNull OnAdLoadCompleteListener loadListener) {
        return new RbCarouselBannerContentProvider(
                context,
                banner,
                loadListener
        );
    }

    /**
     * Holds the load listener weakly so a pending Glide request does not keep it alive. Both
     * callbacks return false, which lets Glide go on with its usual handling of the image view.
     */
    private static class IconLoadListener implements RequestListener<Drawable> {
        private final WeakReference<OnAdLoadCompleteListener> listenerRef;

        IconLoadListener(@NonNull OnAdLoadCompleteListener loadListener) {
            listenerRef = new WeakReference<>(loadListener);
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            OnAdLoadCompleteListener listener = listenerRef.get();
            if (listener!= null) {
                listener.onAdLoadFailed();
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    }

    private String buildLabelText() {
        // With a label of "Ad" and restrictions of "18+" this gives "Ad 18+".
        return getProvider().getAdvertisingLabel() + " " + getProvider().getAgeRestrictions();
    }

    private boolean hasAdvertisingInfo() {
        return !TextUtils.isEmpty(getProvider().getAdvertisingLabel()) && !TextUtils.isEmpty(getProvider().getAgeRestrictions());
    }

    private AdsProvider getProvider() {
        return banner.getCurrentProvider();
    }

    RbCarouselBannerContentProvider withCardClickListener(@NonNull OnItemClickListener<AdsCard> clickListener) {
        cardClickListener = clickListener;
        return this;
    }

    RbCarouselBannerContentProvider withCloseListener(@NonNull View.OnClickListener clickListener) {
        closeClickListener = clickListener;
        return this;
    }

    RbCarouselBannerContentProvider withDisclaimerListener(@NonNull View.OnClickListener clickListener) {
        disclaimerClickListener = clickListener;
        return this;
    }
}
