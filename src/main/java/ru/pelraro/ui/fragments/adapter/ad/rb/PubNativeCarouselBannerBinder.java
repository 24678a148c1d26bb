/*
 * Carousel variant of the PubNative binder that keeps the parent's update and bind flow but
 * replaces its content providers. The carousel holder gets a content provider with its own
 * listeners for card taps, the disclaimer button and the close button, while static and avatar
 * holders keep the shared banner click listener. Card taps follow the same
 * deep-link-then-track-link rule as banner taps, but track the card and open the link according to
 * the card's own provider. AdChoices is switched off for this banner.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdsCard;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.OnItemClickListener;
import ru.pelraro.ui.fragments.adapter.ad.ActionType;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnAdLoadCompleteListener;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerVisibleListener;
import ru.pelraro.utils.CastUtils;

public class PubNativeCarouselBannerBinder extends PubNativeBannerBinder {
    /**
     * The same listener that is passed up to the parent; the parent's copy is private, so this
     * subclass keeps its own reference to give to the carousel content provider.
     */
    private OnAdLoadCompleteListener carouselAdListener;

    public PubNativeCarouselBannerBinder(@NotNull Context context,
                                         @Nullable Activity activity,
                                         @NotNull AdvertisingBanner banner,
                                         @NotNull AdLocation.Type bannerType,
                                         @NotNull OnAdLoadCompleteListener adLoadListener,
                                         @NotNull OnBannerVisibleListener visibleListener) {
        // This constructor takes the load listener before the visible listener, and swaps them to
        // match the parent's parameter order.
        super(context, activity, banner, bannerType, visibleListener, adLoadListener);
        this.carouselAdListener = adLoadListener;
    }

    @Override
    protected String getDebugInfo() {
        // Adds the disclaimer, advertising label and age restriction fields to the parent's debug
        // lines.
        return super.getDebugInfo()
                + "\ndisclaimerTitle: " + getProvider().getDisclaimerTitle()
                + "\ndisclaimerDescription: " + getProvider().getDisclaimerDescription()
                + "\nadvertisingLabel:" + getProvider().getAdvertisingLabel()
                + "\nageRestrictions: " + getProvider().getAgeRestrictions();
    }

    @Override
    void setupContentProviders() {
        PubNativeOnClickListener defaultClickListener = new PubNativeOnClickListener();
        OnCarouselCardItemClickListener cardItemClickListener = new OnCarouselCardItemClickListener();
        OnDisclaimerButtonClickListener disclaimerButtonClickListener = new OnDisclaimerButtonClickListener();
        OnCloseButtonClickListener closeButtonClickListener = new OnCloseButtonClickListener();
        getContentProviders()
                .add(
                        BannersAdapterOld.StaticBannerHolder.class,
                        PbNativeBannerContentProvider
                                .create(getBanner())
                                .setClickListener(defaultClickListener)
                )
                .add(
                        BannersAdapterOld.AvatarHolder.class,
                        new PbNativeAvatarBannerContentProvider(
                                defaultClickListener))
                .add(
                        RbServerCarouselBannerHolder.class,
                        RbCarouselBannerContentProvider
                                .create(
                                        getContext(),
                                        getBanner(),
                                        carouselAdListener
                                )
                                .withCardClickListener(cardItemClickListener)
                                .withDisclaimerListener(disclaimerButtonClickListener)
                                .withCloseListener(closeButtonClickListener)
                );
    }

    @Override
    public boolean allowsAdChoices() {
        return false;
    }

    private class OnCloseButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            BannersAdapterOld.BannerHolder holder = getHolder();
            if (holder != null) {
                // Closes the banner through the holder's lifecycle controller, the same call the
                // parent makes for an AdChoices action that hides the banner.
                holder.getLifecycleController().onCloseAlt(getBanner());
            }
        }
    }

    private class OnDisclaimerButtonClickListener implements View.OnClickListener {
        private void showDisclaimer(String disclaimer) {
            RbServerCarouselBannerHolder holder = CastUtils.cast(getHolder(), RbServerCarouselBannerHolder.class);
            // The dialog-open event is sent only when a disclaimer is actually shown.
            MailAppDependencies.analytics(getContext()).sendOpenDisclaimerDialogViewAnalyticEvent();
            // The dialog view is filled and then made visible; nothing in this class hides it
            // again.
            holder.disclaimerDescription.setText(disclaimer);
            holder.disclaimerDialog.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View view) {
            BannersAdapterOld.BaseBannerHolder holder = getHolder();
            if (holder != null) {
                AdsProvider provider = getBanner().getCurrentProvider();
                if (provider != null) {
                    String disclaimer = provider.getDisclaimerDescription();
                    // The click event is sent whenever a provider exists, even if its disclaimer
                    // is empty, so clicks can outnumber dialog opens.
                    MailAppDependencies.analytics(getContext()).sendOnDisclaimerClickAnalyticEvent();
                    if (!TextUtils.isEmpty(disclaimer)) {
                        showDisclaimer(disclaimer);
                    }
                }
            }
        }
    }

    private class OnCarouselCardItemClickListener implements OnItemClickListener<AdsCard> {
        @Override
        public void onItemClick(AdsCard adsCard, View view) {
            BannersAdapterOld.BannerHolder holder = getHolder();
            if (holder != null) {
                // The TrackAction is built from the card rather than the provider, and the link is
                // opened according to the banner type of the card's own provider.
                if (!TextUtils.isEmpty(adsCard.getDeepLink())) {
                    TrackAction action = new TrackAction(
                            adsCard,
                            ActionType.ON_CARD_DEEP_LINK_CLICK);
                    holder.clickListener.onItemClick(holder, action);
                    openProviderLink(adsCard.getAdsProvider(), adsCard.getDeepLink());
                } else if(!TextUtils.isEmpty(adsCard.getTrackLink())) {
                    TrackAction action = new TrackAction(
                            adsCard,
                            ActionType.ON_CARD_CLICK);
                    holder.clickListener.onItemClick(holder, action);
                    openProviderLink(adsCard.getAdsProvider(), adsCard.getTrackLink());
                }
            }
        }
    }
}
