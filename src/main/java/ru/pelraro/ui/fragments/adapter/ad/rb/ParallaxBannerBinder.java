/*
 * Binds a parallax banner to its holder. The first initPipelines call shows the ad-choices button
 * when there are actions, registers a ParallaxBannerContentProvider, sets the image click listener
 * and binds the holder. A click on the image reports ON_BANNER_CLICK and opens the provider's
 * track link in a custom tab. The ad-choices dialog lists action titles. The chosen action is
 * either sent to the ads manager or opened as a URL, and it may close the banner. Unbinding
 * cancels the provider's image load.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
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
import ru.pelraro.ui.fragments.adapter.ad.AbstractBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.ActionType;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerVisibleListener;
import ru.pelraro.ui.fragments.mailbox.GlideImagePreLoader;
import ru.pelraro.util.SingleClickListener;
import ru.pelraro.webcomponent.chrometabs.CustomTab;

public class ParallaxBannerBinder extends AbstractBannerBinder<ParallaxBannerHolder> {

    /**
     * The activity is held weakly because the dialog needs it as its context; once the activity is
     * gone the dialog is not shown.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * Keeps initPipelines' setup to one run per binder.
     */
    private boolean pipelinesInitialized;

    @Nullable
    private ParallaxBannerContentProvider contentProvider;

    private GlideImagePreLoader imagePreLoader;

    public ParallaxBannerBinder(@NonNull Context context,
                                @Nullable Activity activity,
                                @NonNull AdvertisingBanner advertisingBanner,
                                @NonNull AdLocation.Type type,
                                @NotNull OnBannerVisibleListener listener) {
        super(context, advertisingBanner, type, listener);
        activityRef = new WeakReference<>(activity);
        imagePreLoader = new GlideImagePreLoader(context);
    }

    /**
     * index is the position picked in the dialog. The names were built in the same order as
     * actions, so it maps straight to the action.
     */
    private void onAdChoiceAction(List<AdChoicesAction> actions, AdChoicesExtras adChoicesExtras, Context context, int index) {
        AdChoicesAction actionModel = actions.get(index);
        // An action with no URL goes to the server; one with a URL opens that URL.
        if (TextUtils.isEmpty(actionModel.getUrl())) {
            CommonDataManager.getInstance(getContext()).getAdsManager()
                    .handleAdChoicesAction(actionModel.getValue());
        } else {
            CustomTab tab = new CustomTab(actionModel.getUrl());
            tab.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            tab.open(context);
        }

        // Checked after either branch, so an action can both run and close the banner.
        if (actionModel.isHideBanner()) {
            getHolder()
                    .getLifecycleController()
                    .onCloseAlt(getBanner());
        }
    }

    private void setupAdChoices() {
        AdChoicesExtras adChoices = getProvider().getAdChoices();
        // The button is shown only for a non-null extras object with at least one action.
        if (adChoices != null && !adChoices.getActions().isEmpty()) {
            getHolder().showAdChoices(getProvider().getAdChoices(), new SingleClickListener() {
                @Override
                public void onSingleClick(@Nullable View v) {
                    showAdChoicesDialog();
                }
            });
        }

        // Created and registered whether or not the ad-choices button was shown.
        contentProvider = ParallaxBannerContentProvider.create(getContext(), getBanner());
        getContentProviders().register(ParallaxBannerHolder.class, contentProvider);
    }

    @Override
    protected void initPipelines() {
        // The ad choices and the click are set up before the first bindHolder; later calls skip
        // the whole block.
        if (!pipelinesInitialized) {
            setupAdChoices();
            bindImageClick();
            pipelinesInitialized = true;

            bindHolder(getHolder());
        }
    }

    @Override
    public void preloadImages() {
        // Both orientations are preloaded so either image is ready at bind time; a null provider
        // or a missing image is skipped.
        AdsProvider provider = getBanner().getCurrentProvider();
        if (provider != null) {
            if (provider.getParallaxPortraitImage() != null) {
                imagePreLoader.preload(provider.getParallaxPortraitImage().getUrl());
            }
            if (provider.getParallaxLandscapeImage() != null) {
                imagePreLoader.preload(provider.getParallaxLandscapeImage().getUrl());
            }
        }
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        // Null if initPipelines never ran, in which case there is no load to cancel.
        if (contentProvider != null) {
            contentProvider.release(getHolder());
        }
    }

    void showAdChoicesDialog() {
        Context context = activityRef.get();
        AdChoicesExtras adChoices = getProvider().getAdChoices();
        // Without a live activity or ad-choices data, the method returns silently.
        if (context == null || adChoices == null) {
            return;
        }
        List<AdChoicesAction> actions = adChoices.getActions();
        // Titles are listed in the same order as actions, so the dialog's index selects the
        // matching action.
        List<String> names = new ArrayList<>();
        for (AdChoicesAction action : actions) {
            names.add(action.getTitle());
        }
        new AdChoicesDialog(
                context,
                names,
                true,
                i -> onAdChoiceAction(actions, adChoices, context, i)
        ).show();
    }

    private void bindImageClick() {
        getHolder().parallaxView.setOnClickListener(new ImageClickListener());
    }

    @Override
    public void onBindHolder(BannersAdapterOld.BannerHolder holder) {
        bindHolder(holder);
    }

    @Override
    protected String getDebugInfo() {
        return "ParallaxBannerBinder{"
                + "mPipelinesHasBeenInitialized=" + pipelinesInitialized
                + '}';

    }

    /**
     * Does nothing when no holder is bound. The click is reported to the holder's listener before
     * the link is opened.
     */
    private class ImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ParallaxBannerHolder holder = getHolder();
            if (holder != null) {
                TrackAction action = new TrackAction(getBanner().getCurrentProvider(), ActionType.ON_BANNER_CLICK);
                holder.clickListener.onItemClick(holder, action);

                AdsProvider provider = getBanner().getCurrentProvider();
                // With no current provider the click is still reported, but no tab opens.
                if (provider != null) {
                    new CustomTab(provider.getTrackLink())
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .open(getContext());
                }
            }
        }
    }
}
