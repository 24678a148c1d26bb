/*
 * Binds a myTarget native ad into a banner holder, relying on the base class for the holder, the
 * timeout and the static fallback. loadAd parses the placement id and starts the load through
 * interactedAd. It passes a listener that holds this binder weakly and routes the loaded, failed,
 * shown and clicked events to private handlers, which update state and send analytics. Once the ad
 * loads, stylists and content providers are registered by holder class. updateView then chooses
 * between the static banner, the filled banner, an error report and the progress state. Two
 * notions of loaded exist: the adLoaded flag, set by the callback, and interactedAd.isLoaded(),
 * used by isAdMissing.
 */
package ru.pelraro.ui.fragments.adapter.ad.mytarget;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.dependencies.ad.AdAnalyticSenderFactory;
import ru.pelraro.logic.content.ad.mtbanners.InteractedMyTargetAd;
import ru.pelraro.logic.content.ad.mtbanners.MyTargetBannerAd;
import ru.pelraro.ui.fragments.adapter.ad.AbstractBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.AdAnalyticSender;
import ru.pelraro.ui.fragments.adapter.ad.AdChoicePosition;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.ExternalProviderStaticBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.OnAdLoadCompleteListener;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerVisibleListener;
import ru.pelraro.ui.fragments.adapter.ad.style.BannerWithPaddingStylist;
import ru.pelraro.ui.fragments.adapter.ad.style.DefaultBannerStylist;
import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;

public class MyTargetBannerBinder extends ExternalProviderStaticBannerBinder<BannersAdapterOld.BaseBannerHolder> {

    /**
     * Package-private. It is built in the constructor with its own analytic sender, separate from
     * analyticSender below.
     */
    final InteractedMyTargetAd interactedAd;

    /**
     * The listener keeps only a weak reference to the binder, so a pending load does not keep the
     * binder alive. Events that arrive after the binder is collected are dropped.
     */
    private final TargetNativeAdListener nativeAdListener = new TargetNativeAdListener(this);
    /**
     * Set to true in handleAdLoaded and never reset in this class.
     */
    private boolean adLoaded;
    private final AdAnalyticSender analyticSender;
    /**
     * Set by onRequestError. It makes updateView report an error instead of showing progress.
     */
    private boolean requestFailed;

    public MyTargetBannerBinder(@NotNull Context context,
                                @NotNull AdvertisingBanner ad,
                                @NotNull AdLocation.Type type,
                                OnAdLoadCompleteListener onAdLoadCompleteListener,
                                @NotNull OnBannerVisibleListener onBannerVisibleListener) {
        super(context, ad, type, onAdLoadCompleteListener, onBannerVisibleListener);
        interactedAd = new MyTargetBannerAd(AdAnalyticSenderFactory.create(context));
        analyticSender = AdAnalyticSenderFactory.createAnalyticSender(context);
    }

    @Override
    public void bindHolder(BannersAdapterOld.BannerHolder holderUnchecked) {
        BannersAdapterOld.BaseBannerHolder holder;
        if (holderUnchecked instanceof BannersAdapterOld.BaseBannerHolder) {
            holder = (BannersAdapterOld.BaseBannerHolder) holderUnchecked;
        } else {
            // Unexpected holder type: fall back to the current holder and report it
            holder = getHolder();
            // A null holder is named "null" in the report. Binding then continues with the
            // fallback holder rather than stopping.
            String holderName = holderUnchecked != null ? holderUnchecked.getClass().getName() : "null";
            Assertions.getAsserter(getContext(), "BannersAdapter.BannerHolder asserter")
                    .reportError("BannerHolder is " + holderName,
                            Descriptions.combine(Descriptions.text("Target banner " + getBanner().toStringForAsserter()),
                                    Descriptions.text("Current provider " + getDebugInfo())));
        }

        // The root view is registered for ad interaction only after the load callback has arrived.
        if (isAdLoaded()) {
            interactedAd.registerView(holder.rootView);
        }
        super.bindHolder(holder);
    }

    @Override
    protected void updateView() {
        // The order of checks decides the outcome: a missing ad always gets the static banner
        // first. For example, an ad that loaded but has timed out, with no failure, matches no
        // branch and the view is left unchanged.
        if (isAdMissing()) {
            bindStaticBanner();
        } else if (isAdLoaded() && !isTimedOut()) {
            refreshBanner();
        } else if (isRequestFailed()) {
            reportBindError("loading");
        } else if (!isAdLoaded()) {
            getHolder().showProgress();
        }
    }

    @Override
    protected void onVisible() {
        // A load is requested on visibility only while interactedAd holds no ad, so a loaded ad is
        // not requested again.
        if (isAdMissing()) {
            requestLoad();
        }
    }

    @Override
    protected String getDebugInfo() {
        // Used in asserter reports. It describes the ad only when interactedAd reports that it is
        // loaded.
        if (interactedAd.isLoaded()) {
            return describeAd(interactedAd);
        } else {
            return "ads_not_found";
        }
    }

    @Override
    public void onUnbind() {
        // The view is unregistered from the ad before the base class unbinds the holder.
        interactedAd.unregisterView();
        super.onUnbind();
    }

    private String getPlacementId() {
        return getProvider().getPlacementId();
    }

    @Override
    protected void loadAd() {
        // adCoord is 2 when the AdChoice position is BOT_RIGHT and 0 for every other position; it
        // is passed unchanged to the load.
        int adCoord = getAdChoicePosition() == AdChoicePosition.BOT_RIGHT ? 2 : 0;
        int placementId;
        try {
            // The placement id must parse as a decimal int. For example, "123" gives 123, while
            // "abc", "" or null throw NumberFormatException and go to onRequestError. In that case
            // no load starts and no request analytics are sent.
            placementId = Integer.parseInt(getPlacementId());
        } catch (NumberFormatException e) {
            onRequestError("Invalid placementId = " + getPlacementId());
            return;
        }
        interactedAd.load(
                placementId,
                nativeAdListener,
                getContext().getApplicationContext(),
                getProvider(),
                adCoord,
                getBannerPosition()
        );
        // Request analytics carry the placement id as its original string, not the parsed int.
        MailAppDependencies.analytics(getContext())
                .adMTRequest(getLocationType(), getBannerPosition(), getPlacementId(), getTrackingId());
    }

    private void onBannerClick(String mediaLocation) {
        // Clicks are tracked twice: once as a holder event through analyticSender with a 0L value,
        // and once as a myTarget click event.
        analyticSender.trackHolderEvent(AdAnalyticSender.AnalyticEvent.CLICK, getHolder(),
                getAccount(), 0L);
        MailAppDependencies.analytics(getContext())
                .adMTBannerClick(
                        getLocationType(),
                        getBannerPosition(),
                        interactedAd.getAdId(),
                        getPlacementId(),
                        mediaLocation,
                        getTrackingId()
                );
    }

    private void onRequestError(String error) {
        requestFailed = true;
        // recordLoadEnd runs before formatLoadTime is read for the error event below.
        recordLoadEnd();
        MailAppDependencies.analytics(getContext())
                .adMTRequestError(
                        error,
                        getLocationType(),
                        getBannerPosition(),
                        interactedAd.getAdId(),
                        formatLoadTime(),
                        getPlacementId(),
                        getTrackingId()
                );
        // The error is reported right away. A later updateView reports it again through the
        // requestFailed branch.
        reportBindError("loading");
    }

    private void handleAdLoaded() {
        // The flag is set before the holder check. If no holder is attached yet, a later bind
        // still sees the ad as loaded, but stylists, content providers, onLoadSuccess and the
        // success analytics are all skipped here.
        adLoaded = true;
        if (getHolder() == null) {
            return;
        }
        recordLoadEnd();
        applyStylists();
        applyContentProviders();
        onLoadSuccess();
        MailAppDependencies.analytics(getContext()).adMTRequestOk(
                getLocationType(),
                getBannerPosition(),
                interactedAd.getAdId(),
                formatLoadTime(),
                getPlacementId(),
                getTrackingId(),
                false
        );
    }

    private void onBannerShown(String mediaLocation) {
        MailAppDependencies.analytics(getContext()).adMTBannerShown(
                getLocationType(),
                getBannerPosition(),
                interactedAd.getAdId(),
                getPlacementId(),
                mediaLocation,
                getTrackingId()
        );
    }

    @NonNull
    private String describeAd(InteractedMyTargetAd ad) {
        // Multi-line text for getDebugInfo, used when an unexpected holder type is reported.
        return new StringBuilder()
                .append("placementId: ").append(getPlacementId()).append("\n")
                .append("title: ").append(ad.getTitle()).append("\n")
                .append("body: ").append(ad.getDescription()).append("\n")
                .append("btnTitle: ").append(ad.getCtaTitle()).append("\n")
                .append("iconUrl: ").append(ad.getIconUrl()).append("\n")
                .append("imageUrl: ").append(ad.getImageUrl()).append("\n")
                .append("rating: ").append(ad.getRating())
                .toString();
    }

    private void applyStylists() {
        // Stylists are keyed by holder class: static holders get the default stylist with this
        // binder's background and button resources, and big holders get the padding stylist.
        getStylists().register(BannersAdapterOld.StaticBannerHolder.class,
                DefaultBannerStylist.create(getBanner(), getContext())
                        .setBackgroundResId(getBackgroundResource())
                        .setButtonBgResId(getButtonBackgroundResId())
        ).register(BannersAdapterOld.BigBannerHolder.class,
                BannerWithPaddingStylist.create(getBanner(), getContext())
        );
    }

    /**
     * Called from handleAdLoaded and again from refreshBanner, so the providers are registered
     * afresh on each refresh, each wrapping the same interactedAd.
     */
    void applyContentProviders() {
        getContentProviders().register(MyTargetBannerHolderNew.class,
                new MyTargetBannerContentProviderNew(interactedAd, getBanner()))
                .register(MyTargetBigBannerHolder.class,
                        MyTargetBigBannerContentProvider.create(interactedAd)
                );
    }

    /**
     * Does nothing without a holder. hideProgress runs before fillHolder, so it cannot undo
     * visibility chosen while the holder is filled.
     */
    private void refreshBanner() {
        if (getHolder() != null) {
            bindClick(getHolder().rootView, getHolder());
            cancelTimeout();
            getHolder().internalItemView.setEnabled(isClickEnabled());
            trackBindEvent(getProvider().getType().name(), getPlacementId());
            getHolder().hideProgress();
            applyStylists();
            applyContentProviders();
            fillHolder(getHolder());
        }
    }

    @Override
    protected AbstractBannerBinder.MissingFieldsInfo getMissingFieldsInfo() {
        AbstractBannerBinder.MissingFieldsInfo fieldsInfo = new AbstractBannerBinder.MissingFieldsInfo();
        List<String> nullFieldsList = new ArrayList<>();
        // An empty string is turned into null before addIfMissing, so an empty field counts the
        // same as an absent one. Each getter may be called twice.
        fieldsInfo.setFieldPresent("title", !addIfMissing(nullFieldsList, interactedAd.getTitle().equals("") ? null : interactedAd.getTitle(), "title"));
        fieldsInfo.setFieldPresent("descriptionDisclaimerDomain", !addIfMissing(nullFieldsList, interactedAd.getDescriptionText().equals("") ? null : interactedAd.getDescriptionText(), "descriptionDisclaimerDomain"));
        fieldsInfo.setFieldPresent("ctaTitle", !addIfMissing(nullFieldsList, interactedAd.getCtaTitle().equals("") ? null : interactedAd.getCtaTitle(), "ctaTitle"));
        fieldsInfo.setFieldPresent("iconUrl", !addIfMissing(nullFieldsList, interactedAd.getIconUrl().equals("") ? null : interactedAd.getIconUrl(), "iconUrl"));
        fieldsInfo.setFieldPresent("description", !addIfMissing(nullFieldsList, interactedAd.getDescription().equals("") ? null : interactedAd.getDescription(), "description"));
        fieldsInfo.setFieldPresent("disclaimer", !addIfMissing(nullFieldsList, interactedAd.getDisclaimer().equals("") ? null : interactedAd.getDisclaimer(), "disclaimer"));
        fieldsInfo.setFieldPresent("domain", !addIfMissing(nullFieldsList, interactedAd.getDomain().equals("") ? null : interactedAd.getDomain(), "domain"));
        // Sorting makes the joined string independent of the order of the checks. For example,
        // names collected as title then domain join as "domain,title".
        Collections.sort(nullFieldsList);
        fieldsInfo.setMissingFields(TextUtils.join(",", nullFieldsList));

        return fieldsInfo;
    }

    private boolean isRequestFailed() {
        return requestFailed;
    }

    /**
     * Based on interactedAd's own state, not on the adLoaded flag.
     */
    private boolean isAdMissing() {
        return !interactedAd.isLoaded();
    }

    @Override
    protected boolean isAdLoaded() {
        return adLoaded;
    }

    /**
     * A static class, so it holds no implicit reference to the binder. Every callback returns
     * silently once the weak reference is cleared.
     */
    private static class TargetNativeAdListener implements InteractedMyTargetAd.AdLoadingListener {
        private final WeakReference<MyTargetBannerBinder> binderRef;

        public TargetNativeAdListener(MyTargetBannerBinder binder) {
            binderRef = new WeakReference<>(binder);
        }

        @Override
        public void onAdClicked(String mediaLocation) {
            MyTargetBannerBinder binder = binderRef.get();
            if (binder == null) {
                return;
            }
            binder.onBannerClick(mediaLocation);
        }

        @Override
        public void onAdLoadFailed(String error) {
            MyTargetBannerBinder binder = binderRef.get();
            if (binder == null) {
                return;
            }
            binder.onRequestError(error);
        }

        @Override
        public void onAdShown(String mediaLocation) {
            MyTargetBannerBinder binder = binderRef.get();
            if (binder == null) {
                return;
            }
            binder.onBannerShown(mediaLocation);
        }

        @Override
        public void onAdLoaded() {
            MyTargetBannerBinder binder = binderRef.get();
            if (binder == null) {
                return;
            }
            binder.handleAdLoaded();
        }
    }
}
