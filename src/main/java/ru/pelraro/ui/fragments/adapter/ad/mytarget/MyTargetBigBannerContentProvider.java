/*
 * Fills a MyTargetBigBannerHolder from an InteractedMyTargetAd, then registers the holder's views
 * with the ad so it can track interaction. The title, snippet and call to action are always set.
 * Age, domain and subcategory are hidden with GONE when empty. The rating shows only for the
 * "store" navigation type, and the icon container depends on whether an icon URL exists. Instances
 * come only from create. MyTargetBannerBinder.applyContentProviders registers one per refresh for
 * the big holder class.
 */
package ru.pelraro.ui.fragments.adapter.ad.mytarget;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelraro.logic.content.ad.mtbanners.InteractedMyTargetAd;
import ru.pelraro.ui.fragments.adapter.ad.BigBannerContentProvider;

public class MyTargetBigBannerContentProvider extends BigBannerContentProvider<MyTargetBigBannerHolder> {

    private final InteractedMyTargetAd ad;

    private MyTargetBigBannerContentProvider(@NonNull InteractedMyTargetAd ad) {
        this.ad = ad;
    }

    @Override
    public void bind(@NonNull MyTargetBigBannerHolder myTargetBigBannerHolder) {
        // The title is set even when it is empty; it has no visibility handling.
        myTargetBigBannerHolder.subjectView.setText(ad.getTitle());

        String ageRestrictions = ad.getAgeRestrictions();
        if (TextUtils.isEmpty(ageRestrictions)) {
            myTargetBigBannerHolder.ageView.setVisibility(View.GONE);
        } else {
            myTargetBigBannerHolder.ageView.setVisibility(View.VISIBLE);
            myTargetBigBannerHolder.ageView.setText(ageRestrictions);
        }

        // The snippet shows getDescriptionText, not getDescription.
        myTargetBigBannerHolder.snippetView.setText(ad.getDescriptionText());

        String additionalInfo = ad.getDomain();
        if (TextUtils.isEmpty(additionalInfo)) {
            myTargetBigBannerHolder.additionalInfoView.setVisibility(View.GONE);
        } else {
            myTargetBigBannerHolder.additionalInfoView.setText(additionalInfo);
            myTargetBigBannerHolder.additionalInfoView.setVisibility(View.VISIBLE);
        }

        String appType = ad.getSubCategory();
        if (TextUtils.isEmpty(appType)) {
            myTargetBigBannerHolder.appTypeView.setVisibility(View.GONE);
        } else {
            myTargetBigBannerHolder.appTypeView.setText(appType);
            myTargetBigBannerHolder.appTypeView.setVisibility(View.VISIBLE);
        }

        CharSequence ctaTitle = ad.getCtaTitle();
        myTargetBigBannerHolder.installView.setText(ctaTitle);

        String advertisingLabel = ad.getNavigationType();
        // The match is exact and case-sensitive. When it matches, the rating is cast to float, so
        // 4.5 shows as 4.5f, and any other value hides the rating bar.
        if (advertisingLabel.equals("store")) {
            myTargetBigBannerHolder.ratingView.setVisibility(View.VISIBLE);
            myTargetBigBannerHolder.ratingView.setRating((float)ad.getRating());
        } else {
            myTargetBigBannerHolder.ratingView.setVisibility(View.GONE);
        }
        // The label is made visible on every bind, whatever the ad contains.
        myTargetBigBannerHolder.labelView.setVisibility(View.VISIBLE);

        // Only the container is toggled. iconView keeps the visibility that hideProgress gave it.
        if (TextUtils.isEmpty(ad.getIconUrl())) {
            myTargetBigBannerHolder.iconContainer.setVisibility(View.GONE);
        } else {
            myTargetBigBannerHolder.iconContainer.setVisibility(View.VISIBLE);
        }

        // Only these six views are passed as clickable; the age, domain, app type, rating and
        // label views are not. The list is wrapped in an ArrayList, so the ad receives a resizable
        // copy.
        List<View> clickableViews = new ArrayList<>(
                Arrays.asList(
                myTargetBigBannerHolder.subjectView,
                myTargetBigBannerHolder.snippetView,
                myTargetBigBannerHolder.installView,
                myTargetBigBannerHolder.iconView,
                myTargetBigBannerHolder.mediaView,
                myTargetBigBannerHolder.internalItemView));
        // This registration passes the clickable list. MyTargetBannerBinder.bindHolder separately
        // registers the root view alone once the ad has loaded, and onUnbind unregisters it.
        ad.registerView(myTargetBigBannerHolder.rootView, clickableViews);
    }


    /**
     * The only way to construct an instance, since the constructor is private.
     */
    public static MyTargetBigBannerContentProvider create(@NonNull InteractedMyTargetAd ad) {
        return new MyTargetBigBannerContentProvider(ad);
    }
}
