/*
 * Binds a PubNative banner to whichever banner holder the adapter supplies, filling its views,
 * click handling and AdChoices menu. updateView either shows progress for an expired banner or
 * binds the click and then the content. bindContent runs initOnce first, so the avatar stylist and
 * the per-holder content providers are registered on the first bind of this instance only. Clicks
 * go through PubNativeOnClickListener, which reports a TrackAction to the holder's click listener
 * and then opens the deep link, or the track link if there is no deep link, in a way chosen by the
 * provider's banner type. The activity is held weakly and may be gone, in which case the AdChoices
 * dialog is simply not shown.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.my.mail.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.ads.model.data.AdChoicesAction;
import ru.pelraro.ads.model.data.AdChoicesExtras;
import ru.pelraro.ads.ui.AdChoicesDialog;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.logic.navigation.PendingActionObserver;
import ru.pelraro.logic.navigation.executor.AppContextExecutor;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.ui.fragments.adapter.ad.AbstractBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.ActionType;
import ru.pelraro.ui.fragments.adapter.ad.BannerWithAdLabelContentProvider;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnAdLoadCompleteListener;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerVisibleListener;
import ru.pelraro.ui.fragments.adapter.ad.style.AvatarBannerStylist;
import ru.pelraro.util.SingleClickListener;
import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.SystemUtils;
import ru.pelraro.webcomponent.chrometabs.CustomTab;

public class PubNativeBannerBinder extends AbstractBannerBinder<BannersAdapterOld.BaseBannerHolder> {

    /**
     * Weak, so the binder does not keep the activity alive; the activity may also be null from the
     * start, and getActivity then returns null.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * Told when the banner cannot be shown for a NewRbServerBigBannerHolder: on a TV and leanback
     * feature mismatch in updateView, or when the image URL is missing in bindContent.
     */
    private final OnAdLoadCompleteListener adLoadListener;
    /**
     * Set once by initOnce and never reset, so binding the same binder again does not add stylists
     * or content providers a second time.
     */
    private boolean initialized = false;

    public PubNativeBannerBinder(@NotNull final Context context,
                          @Nullable final Activity activity,
                          @NotNull final AdvertisingBanner banner,
                          @NotNull final AdLocation.Type bannerType,
                          @NotNull final OnBannerVisibleListener visibleListener,
                          @NotNull final OnAdLoadCompleteListener adLoadListener) {
        super(context, banner, bannerType, visibleListener);
        activityRef = new WeakReference<>(activity);
        this.adLoadListener = adLoadListener;
    }

    /**
     * An action with no URL is handled by the ads manager; otherwise the action's own URL is
     * opened in a custom tab.
     */
    private void onAdChoicesActionClick(List<AdChoicesAction> actions, AdChoicesExtras adChoices, Context context, int pos) {
        // pos indexes the dialog's title list, which showAdChoicesDialog builds in the same order
        // as actions, so it maps straight back to the chosen action.
        AdChoicesAction action = actions.get(pos);
        if (TextUtils.isEmpty(action.getUrl())) {
            CommonDataManager.getInstance(getContext()).getAdsManager()
                    .handleAdChoicesAction(action.getValue());
        } else {
            CustomTab customTab = new CustomTab(action.getUrl());
            customTab.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            customTab.open(context);
        }

        // The banner is closed after either branch has run, so an action can both open its URL and
        // hide the banner.
        if (action.isHideBanner()) {
            getHolder().getLifecycleController().onCloseAlt(getBanner());
        }
    }

    /**
     * The avatar stylist is added before the content providers, and the flag is set only after
     * both have run.
     */
    private void initOnce() {
        if (!initialized) {
            bindAvatarHolder();
            setupContentProviders();
            initialized = true;
        }
    }

    private void reportUnbindFailure() {
        // Tells which of the two checks in onUnbind failed: a null holder, or a holder whose item
        // view is null.
        String status = (getHolder() == null) ?
                "getHolder() is null" :
                "getHolder().internalItemView is null";
        String asserterId = "PubNativeBannerBinder asserter";
        Assertions.getAsserter(getContext(), asserterId)
                .reportError("Fail in unbindBannerHolder: " + status, Descriptions.combine(
                        Descriptions.text("Target banner " + getBanner().toStringForAsserter()),
                        Descriptions.text("Current provider " + getDebugInfo())
                ));
    }

    @Override
    protected void updateView() {
        // For this holder type the banner is dropped when the device reports exactly one of the TV
        // and leanback features; for example hasTv true and hasLeanBack false calls onAdLoadFailed
        // and returns, while both true or both false go on to the normal bind.
        if (getHolder() instanceof NewRbServerBigBannerHolder) {
            boolean hasLeanBack = SystemUtils.hasLeanBack(getContext());
            boolean hasTv = SystemUtils.hasTv(getContext());
            if ((hasTv && !hasLeanBack) || (!hasTv && hasLeanBack)) {
                adLoadListener.onAdLoadFailed();
                return;
            }
        }
        // An expired banner only shows progress; no click is bound and no content is filled until
        // a later update finds it current.
        if (getBanner().isExpired()) {
            getHolder().showProgress();
        } else {
            bindClick(getHolder().internalItemView, getHolder());
            bindContent();
        }
    }

    @Override
    protected String getDebugInfo() {
        // Builds one "name: value" line per provider field, joined by newlines;
        // reportUnbindFailure attaches it to the assertion report.
        return "placementId: " + getProvider().getPlacementId() +
                "\ntitle: " + getProvider().getTitle() +
                "\nbody: " + getProvider().getDescription() +
                "\niconUrl" + getProvider().getIconUrl() +
                "\nbuttonColorRes: " + getProvider().getCtaColor() +
                "\ntrackLink: " + getProvider().getTrackLink() +
                "\nexternId: " + getProvider().getExternId() +
                "\nrating: " + getProvider().getRating() +
                "\ndelayTimeout: " + getProvider().getDelayTimeout() +
                "\nurlScheme: " + getProvider().getUrlScheme();
    }

    @Override
    public void onUnbind() {
        // The click listener is cleared only when both the holder and its item view exist;
        // otherwise the failure is reported, and super.onUnbind runs in both cases.
        if (getHolder() != null && getHolder().internalItemView != null) {
            getHolder().internalItemView.setOnClickListener(null);
        } else {
            reportUnbindFailure();
        }
        super.onUnbind();
    }

    /**
     * Registers an avatar stylist for AvatarHolder that uses the current provider's icon URL.
     */
    void bindAvatarHolder() {
        getStylists()
                .add(BannersAdapterOld.AvatarHolder.class, AvatarBannerStylist.create(getBanner())
                        .setAvatarUrl(getBanner().getCurrentProvider().getIconUrl())
                );
    }

    public void bindContent() {
        BannersAdapterOld.BaseBannerHolder holder = getHolder();

        initOnce();
        // The bind event is tracked before the image check, so it is recorded even when the load
        // is then reported as failed.
        trackBindEvent("PubNative", getProvider().getPlacementId());

        if (getHolder() instanceof NewRbServerBigBannerHolder) {
            // A null or empty image URL fails the load and returns before any view is enabled or
            // the progress is hidden.
            if (getProvider().getImageUrl() == null || getProvider().getImageUrl().isEmpty()) {
                adLoadListener.onAdLoadFailed();
                return;
            }
        }

        holder.internalItemView.setEnabled(isClickEnabled());
        holder.installView.setEnabled(isClickEnabled());

        AdsProvider ad = getBanner().getCurrentProvider();
        // INVISIBLE keeps the call-to-action's space in the layout; a null provider or a hidden
        // CTA both give INVISIBLE.
        int visibility = (ad != null && ad.isCtaVisible()) ?
                View.VISIBLE :
                View.INVISIBLE;
        holder.installView.setVisibility(visibility);
        // This only ever makes the law info view visible; when there is no disclaimer its
        // visibility is left as it was.
        if (ad != null && holder.lawInfoView != null && ad.getDisclaimerDescription() != null && !ad.getDisclaimerDescription().isEmpty()) {
            holder.lawInfoView.setVisibility(View.VISIBLE);
        }
        // The progress is hidden only after all views are set, so the user never sees a
        // half-filled banner.
        holder.hideProgress();
        onHolderBound(getHolder());
    }

    void setupContentProviders() {
        // One listener instance is shared by all three clickable content providers, so each holder
        // type gets the same deep-link and track-link handling.
        PubNativeOnClickListener listener = new PubNativeOnClickListener();

        AdChoicesExtras adChoices = getProvider().getAdChoices();
        // The AdChoices control is shown only when the extras exist and hold at least one action;
        // tapping it opens the action dialog.
        if (adChoices != null && !adChoices.getActions().isEmpty()) {
            getHolder().showAdChoices(getProvider().getAdChoices(), new SingleClickListener() {
                @Override
                public void onSingleClick(@Nullable final View view) {
                    showAdChoicesDialog();
                }
            });
        }
        // Content providers are keyed by holder class; StaticBannerHolder gets two, one for the
        // banner content and one for the ad label.
        getContentProviders()
                .add(
                        AvatarHolderNew.class,
                        new AvatarBannerContentProviderNew(
                                getBanner(),
                                getContext().getString(R.string.install),
                                listener)
                )
                .add(
                        BannersAdapterOld.StaticBannerHolder.class,
                        PbNativeBannerContentProvider
                                .create(getBanner())
                                .setDefaultCtaText(getContext().getString(R.string.install))
                                .setClickListener(listener)
                )
                .add(
                        BannersAdapterOld.AvatarHolder.class,
                        new PbNativeAvatarBannerContentProvider(
                                listener
                        )
                )
                .add(
                        BannersAdapterOld.StaticBannerHolder.class,
                        BannerWithAdLabelContentProvider
                                .create()
                                .setLabelRes(getLabelRes())
                )
                .add(
                        RbServerBigBannerHolder.class,
                        new BigRbServerBannerContentProvider<>(
                                getBanner().getCurrentProvider()
                        )
                )
                .add(
                        NewRbServerBigBannerHolder.class,
                        new NewBigRbServerBannerContentProvider<>(
                                getBanner().getCurrentProvider()
                        )
                );
    }

    void showAdChoicesDialog() {
        // The dialog needs the activity, so nothing is shown once the weak reference has been
        // cleared or when no activity was given.
        Context context = getActivity();
        AdChoicesExtras adChoices = getProvider().getAdChoices();
        if (context != null && adChoices != null) {
            List<AdChoicesAction> actions = adChoices.getActions();
            // Titles keep the order of actions so that the dialog's positions match action
            // indices.
            List<String> titles = new ArrayList<>();
            for (AdChoicesAction action : actions) {
                titles.add(action.getTitle());
            }
            new AdChoicesDialog(context, titles, true,
                    pos -> onAdChoicesActionClick(actions, adChoices, context, pos)).show();
        }
    }

    /**
     * NATIVE links go to the ads manager together with the provider's extern id, NATIVE_WEB links
     * go to the Navigator, and any other banner type opens nothing.
     */
    void openProviderLink(AdsProvider provider, String link) {
        if (provider.getBannerType() == AdsProvider.BannerType.NATIVE) {
            CommonDataManager.getInstance(getContext()).getAdsManager()
                    .openNativeLink(link, provider.getExternId());
        } else if (provider.getBannerType() == AdsProvider.BannerType.NATIVE_WEB) {
            Context context = getContext();
            // The executor gets the application context, so the pending navigation does not hold
            // this binder's context.
            AppContextExecutor executor = new AppContextExecutor(context.getApplicationContext());
            Locator.locate(context, Navigator.class)
                    .openUrl(link)
                    .observe(Schedulers.mainThread(), new PendingActionObserver(executor));
        }
    }

    /**
     * Each field is recorded with a present flag; the names of the missing ones are sorted so the
     * joined list is the same for the same input, e.g. "description,iconUrl".
     */
    @Override
    protected MissingFieldsInfo getMissingFieldsInfo() {
        MissingFieldsInfo info = new MissingFieldsInfo();

        // present is recorded as the negation of addIfMissing's result; the names are added in the
        // order title, description, iconUrl, trackLink, so with title and description missing the
        // list is [title, description] and sorts to "description,title"; with none missing the
        // joined string is empty.
        List<String> fields = new ArrayList<>();
        info.setFieldPresent("title", !addIfMissing(fields, getProvider().getTitle(), "title"));
        info.setFieldPresent("description", !addIfMissing(fields, getProvider().getDescription(), "description"));
        info.setFieldPresent("iconUrl", !addIfMissing(fields, getProvider().getIconUrl(), "iconUrl"));
        info.setFieldPresent("trackLink", !addIfMissing(fields, getProvider().getTrackLink(), "trackLink"));

        Collections.sort(fields);

        info.setMissingFields(TextUtils.join(",", fields));

        return info;
    }

    @Override
    public void onBindHolder(BannersAdapterOld.BannerHolder holder) {
        // Only reports the holder as bound; no content is filled here.
        onHolderBound(holder);
    }

    /**
     * Each tap goes through SingleClickListener; the deep link wins over the track link, and the
     * action type says which one was used.
     */
    class PubNativeOnClickListener extends SingleClickListener {
        @Override
        public void onSingleClick(View view) {
            BannersAdapterOld.BannerHolder holder = getHolder();
            if (holder != null) {
                AdsProvider provider = getBanner().getCurrentProvider();
                if (provider != null) {
                    // With neither a deep link nor a track link the click does nothing, and no
                    // action is tracked.
                    if (!TextUtils.isEmpty(provider.getDeepLink())) {
                        TrackAction action = new TrackAction(
                                getBanner().getCurrentProvider(),
                                ActionType.ON_BANNER_DEEP_LINK_CLICK);
                        // The click is tracked through the holder's listener before the link is
                        // opened.
                        holder.clickListener.onItemClick(holder, action);
                        openProviderLink(provider, provider.getDeepLink());
                    } else if(!TextUtils.isEmpty(provider.getTrackLink())) {
                        TrackAction action = new TrackAction(
                                getBanner().getCurrentProvider(),
                                ActionType.ON_BANNER_CLICK);
                        holder.clickListener.onItemClick(holder, action);
                        openProviderLink(provider, provider.getTrackLink());
                    }
                }
            }
        }
    }

    /**
     * Null if no activity was given or it has been garbage collected.
     */
    @Nullable Activity getActivity() {
        return activityRef.get();
    }

}
