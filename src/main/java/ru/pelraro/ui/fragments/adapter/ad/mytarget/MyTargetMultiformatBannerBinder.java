/*
 * Extends the myTarget banner binder with a content provider for the multiformat card holder. Once
 * the base binder's content providers are applied, it registers one built over the binder's
 * interacted ad. On bind, that provider fills the title, call to action and description, and sets
 * the advertising label, adding the age restriction when there is one. It then starts the image
 * load with the ad's own downloader and finally registers the card's parts with the ad.
 */
package ru.pelraro.ui.fragments.adapter.ad.mytarget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;

import com.my.mail.R;

import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.logic.content.ad.mtbanners.InteractedMyTargetAd;
import ru.pelraro.ui.fragments.adapter.ad.BannerContentProvider;
import ru.pelraro.ui.fragments.adapter.ad.OnAdLoadCompleteListener;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerVisibleListener;
import ru.pelraro.ui.fragments.adapter.ad.rb.RbMtMultiformatHolder;
import ru.pelraro.ui.fragments.adapter.ad.utils.MultiformatFiller;

/**
 * Binds a myTarget ad into the multiformat banner card: it loads the ad as the myTarget banner
 * binder does and fills the card with the ad's texts and image.
 */
public class MyTargetMultiformatBannerBinder extends MyTargetBannerBinder {

    public MyTargetMultiformatBannerBinder(@NonNull Context context, @NonNull AdvertisingBanner banner,
                                           @NonNull AdLocation.Type type,
                                           @NonNull OnBannerVisibleListener visibleListener,
                                           @NonNull OnAdLoadCompleteListener loadListener) {
        // The two listeners are passed to super in the reverse order of this constructor's
        // parameters.
        super(context, banner, type, loadListener, visibleListener);
    }

    @Override
    void applyContentProviders() {
        // The base providers are applied first, then the multiformat one is added.
        super.applyContentProviders();
        // The provider keeps the interactedAd that the field holds when the providers are applied.
        getContentProviders().register(RbMtMultiformatHolder.class, new MultiformatAdContentProvider(interactedAd));
    }

    /**
     * Fills the card from the loaded ad and registers its parts with the ad, which then reports
     * their clicks and the ad's showing.
     */
    private static class MultiformatAdContentProvider implements BannerContentProvider<RbMtMultiformatHolder> {
        @NonNull
        private final InteractedMyTargetAd ad;

        MultiformatAdContentProvider(@NonNull InteractedMyTargetAd ad) {
            this.ad = ad;
        }

        @Override
        public void bind(@NonNull RbMtMultiformatHolder holder) {
            MultiformatFiller.INSTANCE.fillText(holder, ad.getTitle(), ad.getCtaTitle());
            holder.description.setText(ad.getDescription());
            // The label shows only the advertising mark when the ad has no age restriction.
            String advertising = holder.itemView.getContext().getString(R.string.advertising);
            if (!TextUtils.isEmpty(ad.getAgeRestrictions())) {
                // For example, with the restriction "16+" the label reads the advertising text, a
                // space, and then "16+".
                holder.ageRestrictionLabel.setText(advertising + " " + ad.getAgeRestrictions());
            } else {
                holder.ageRestrictionLabel.setText(advertising);
            }
            MultiformatFiller.INSTANCE.loadImage(holder, ad.getImageUrl(), ad.getAvatarDownloader(),
                    new BaseBitmapDownloadedCallback(holder.imageView));
            // Registration comes last, after every view is filled. Besides the texts and the
            // button, it covers the media view, the icon and the age label, in a new list on each
            // bind.
            ad.registerView(holder.rootView, new ArrayList<View>(Arrays.asList(holder.title, holder.description,
                    holder.ctaButton, holder.mediaView, holder.iconView, holder.ageRestrictionLabel)));
        }
    }
}
