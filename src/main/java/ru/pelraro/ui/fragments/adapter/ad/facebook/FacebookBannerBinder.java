/*
 * Loads a Facebook native ad through a FacebookAdDelegate and shows it in a static banner holder,
 * showing the static banner while the delegate has not loaded. A load starts from onVisible
 * whenever the delegate is not loaded. Results come back through OnCommandCompletedListener, which
 * holds the binder only weakly. onAdLoaded binds the delegate to the holder's views and renders;
 * onAdError reports every error but stores only the first. updateView chooses between the static
 * banner, the rendered ad and a replay of the stored error, based on the delegate's state.
 */
package ru.pelraro.ui.fragments.adapter.ad.facebook;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.facebook.ads.FacebookViewFactory;
import ru.pelraro.facebook.ads.sdk.FbAd;
import ru.pelraro.facebook.ads.sdk.FbAdError;
import ru.pelraro.facebook.ads.sdk.FbNativeAdListener;
import ru.pelraro.ui.fragments.adapter.ad.AbstractBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.ExternalProviderStaticBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.OnAdLoadCompleteListener;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerVisibleListener;
import ru.pelraro.util.FacebookAppChecker;
import ru.pelraro.util.analytics.Distributors;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

@LogConfig(logTag = "FacebookBannerBinder", logLevel = Level.D)
public class FacebookBannerBinder extends ExternalProviderStaticBannerBinder<BannersAdapterOld.BaseBannerHolder> {

    private final static Log LOG2 = Log.getLog(FacebookBannerBinder.class);

    /**
     * One listener instance for the binder's whole life, passed to every loadAd call.
     */
    private final OnCommandCompletedListener adListener;
    /**
     * Keeps only the first error. Later errors are still reported to analytics and
     * reportBindError, but they do not replace it.
     */
    private FbAdError lastError;
    private final FacebookAppChecker appChecker;
    private final FacebookAdDelegate adDelegate;

    public FacebookBannerBinder(@NotNull Context context,
                                @NotNull AdvertisingBanner adBanner,
                                @NotNull AdLocation.Type type,
                                OnAdLoadCompleteListener listener,
                                @NotNull OnBannerVisibleListener visibleListener,
                                FacebookViewFactory facebookViewFactory) {
        super(context, adBanner, type, listener, visibleListener);
        // Looked up once here; isReady consults it on each call.
        this.appChecker = Locator.from(context).locate(FacebookAppChecker.class);
        adListener = new OnCommandCompletedListener(this);
        // The delegate receives the placement id resolved at this moment, while logging and
        // analytics resolve it again each time through getPlacementId.
        adDelegate = new FacebookBannerAdDelegate(context, adBanner, getPlacementId(), facebookViewFactory);
    }

    /**
     * Does nothing without a holder, or once the load timed out. Callers may reach this before a
     * view is bound.
     */
    private void renderAd() {
        if (getHolder() == null || isTimedOut()) {
            return;
        }
        // Click handling is bound only after both guards pass, so a timed-out load never gets a
        // clickable view.
        bindClick(getHolder().internalItemView, getHolder());
        getHolder().hideProgress();
        cancelTimeout();
        LOG2.d("Subject : " + adDelegate.getAdHeadline());
        LOG2.d("Snippet : " + adDelegate.getAdBodyText());
        // The whole item and the install button both follow isClickEnabled, so they are enabled or
        // disabled together.
        getHolder().internalItemView.setEnabled(isClickEnabled());
        getHolder().installView.setEnabled(isClickEnabled());
        LOG2.d("mNativeAd.getAdChoicesLinkUrl() = " + adDelegate.getAdChoicesLinkUrl());
        trackBindEvent("Facebook", getPlacementId());
    }

    /**
     * The provider's placement id wins when it is non-empty. A null provider, or a null or empty
     * id (checked with TextUtils.isEmpty), falls back to the distributor's default Facebook
     * placement id.
     */
    @NotNull
    private static String resolvePlacementId(@NotNull Context context, @Nullable AdsProvider provider) {
        if (provider != null) {
            String placementId = provider.getPlacementId();
            if (!TextUtils.isEmpty(placementId)) {
                return placementId;
            }
        }
        return Distributors.getDistributor(context).getDefaultFacebookPlacementId(context);
    }

    private void onAdClicked() {
        LOG2.d("onAdClicked");
        getHolder().onBannerClick();
    }

    /**
     * Reports the failure through the ads manager, keyed by this binder's location type and banner
     * content id. onAdError calls it only once per binder.
     */
    private void trackLoadFailure() {
        ((MailApplication) getContext().getApplicationContext()).getDataManager().getAdsManager()
                .forLocation(getLocationType()).forBanner(getBanner().getBannersContent().getId()).execute();
    }

    /**
     * The branch order matters. Not loaded shows the static banner even when an error is stored.
     * Loaded, ready and not timed out renders the ad. Anything else replays the stored error, if
     * there is one. For example, loaded, ready but timed out with a stored error calls
     * onAdError(lastError) again: this sends another analytics event and reportBindError, but not
     * trackLoadFailure.
     */
    @Override
    protected void updateView() {
        if (isAdNotLoaded()) {
            bindStaticBanner();
        } else if (isAdReady() && !isTimedOut()) {
            renderAd();
        } else if (hasError()) {
            onAdError(lastError);
        }
    }

    @Override
    public void onVisible() {
        // Checked on every visibility callback, so each time the banner becomes visible while not
        // yet loaded, requestLoad is called again.
        if (!adDelegate.isAdLoaded()) {
            requestLoad();
        }
    }

    @Override
    protected String getDebugInfo() {
        return "placementId: " + getPlacementId() + "\n" +
                "title: " + adDelegate.getAdHeadline() + "\n" +
                "body: " + adDelegate.getAdBodyText() + "\n" +
                "btnTitle: " + adDelegate.getAdCallToAction() + "\n" +
                "iconUrl: " + adDelegate.getAdIcon().getUrl() + "\n" +
                "choicesLinkUrl: " + adDelegate.getAdChoicesLinkUrl() + "\n" +
                "id: " + adDelegate.getId() + "\n" +
                "socialContext: " + adDelegate.getAdSocialContext();
    }

    @Override
    public void destroy() {
        // The delegate is destroyed before the base class tears down its own state.
        adDelegate.destroy();
        super.destroy();
    }

    @Override
    protected void loadAd() {
        adDelegate.loadAd(adListener);
        // The request analytics event is sent after the delegate has been asked to load.
        MailAppDependencies.analytics(getContext()).adFbRequestEvent(
                getBannerPosition(), getBannersCount(), getPlacementId(), getAccount());
    }

    public void onAdLoaded() {
        LOG2.d("onAdLoaded");
        // recordLoadEnd runs before formatLoadTime is read for the analytics event below.
        recordLoadEnd();
        // Views are bound only when a holder exists. renderAd also returns early without a holder,
        // but onLoadSuccess and the analytics event still run.
        if (getHolder() != null) {
            bindNativeAd();
            applyAdOptions();
        }
        renderAd();
        onLoadSuccess();
        MailAppDependencies.analytics(getContext()).adFbReceiveOk(
                getBannerPosition(), getBannersCount(), formatLoadTime(), getPlacementId(), getAccount());
    }

    /**
     * Every error is sent to analytics and passed to reportBindError. Only the first one is logged,
     * stored and tracked as a load failure, so repeated errors are not counted twice.
     */
    public void onAdError(FbAdError error) {
        recordLoadEnd();
        MailAppDependencies.analytics(getContext()).adFbReceiveError(
                error.getErrorMessage(), getBannerPosition(), getBannersCount(), formatLoadTime(), getPlacementId(),
                getAccount());
        if (lastError == null) {
            LOG2.w("onError: errorCode = " + error.getErrorCode() + ", errorMessage = " + error.getErrorMessage());
            lastError = error;
            trackLoadFailure();
            LOG2.d("Ad error value: " + adDelegate.getLastErrorMessage());
        }
        LOG2.d("getPlacementId: " + getPlacementId());
        reportBindError("loading" + error.getErrorMessage());
    }

    /**
     * Impression callbacks arrive here from the listener but trigger no action.
     */
    public void onAdImpression() {
    }

    /**
     * Each field is marked present when addIfMissing returns false, and the names of missing
     * fields are collected, sorted and joined with commas. For example, a missing headline and
     * choices link give "choicesLinkUrl,title". A null icon records "adIcon" and never sets
     * "iconUrl"; otherwise the icon's URL is checked as "iconUrl".
     */
    @Override
    protected AbstractBannerBinder.MissingFieldsInfo getMissingFieldsInfo() {
        AbstractBannerBinder.MissingFieldsInfo res = new AbstractBannerBinder.MissingFieldsInfo();
        List<String> tracking = new ArrayList<>();
        res.setFieldPresent("title", !addIfMissing(tracking, adDelegate.getAdHeadline(), "title"));
        res.setFieldPresent("description", !addIfMissing(tracking, adDelegate.getAdBodyText(), "description"));
        res.setFieldPresent("ctaTitle", !addIfMissing(tracking, adDelegate.getAdCallToAction(), "ctaTitle"));
        if (adDelegate.getAdIcon() == null) {
            tracking.add("adIcon");
            res.setFieldPresent("adIcon", Boolean.FALSE);
        } else {
            res.setFieldPresent("iconUrl", !addIfMissing(tracking, adDelegate.getAdIcon().getUrl(), "iconUrl"));
        }
        res.setFieldPresent("choicesLinkUrl", !addIfMissing(tracking, adDelegate.getAdChoicesLinkUrl(), "choicesLinkUrl"));
        Collections.sort(tracking);
        res.setMissingFields(TextUtils.join(",", tracking));
        return res;
    }

    @Override
    public boolean isReady() {
        // The configuration is read again on every call, so a changed check setting takes effect
        // the next time isReady is asked.
        boolean shouldCheckInstalledProduct = Locator.from(getContext()).locate(ConfigurationRepository.class)
                .getConfiguration().isFacebookAppCheckEnabled();
        // Always true when the check is disabled; otherwise the result depends on whether the
        // Facebook app is installed.
        return !shouldCheckInstalledProduct || appChecker.isFacebookAppInstalled();
    }

    private boolean isAdNotLoaded() {
        return !adDelegate.isAdLoaded();
    }

    protected boolean isAdReady() {
        return adDelegate.isAdReady();
    }

    private void bindNativeAd() {
        adDelegate.bindViews(getHolder().subjectView, getHolder().snippetView, getHolder().installView);
    }

    private void applyAdOptions() {
        adDelegate.addAdChoicesView(getHolder().adChoicesContainer);
    }

    private boolean hasError() {
        return lastError != null;
    }

    @Override
    protected boolean isAdLoaded() {
        // Requires both loaded and ready, whereas isAdNotLoaded looks only at the loaded state, so
        // an ad can be neither "not loaded" nor "loaded" here.
        return adDelegate.isAdLoaded() && isAdReady();
    }

    @Keep
    private String getPlacementId() {
        return resolvePlacementId(getContext(), getProvider());
    }


    /**
     * Forwards each delegate callback to the binder. Because only a WeakReference is held, a
     * callback that arrives after the binder has been collected is dropped.
     */
    private static class OnCommandCompletedListener implements FbNativeAdListener {

        private final WeakReference<FacebookBannerBinder> binderRef;

        private OnCommandCompletedListener(FacebookBannerBinder binder) {
            binderRef = new WeakReference<>(binder);
        }

        @Override
        public void onAdLoaded(FbAd ad) {
            FacebookBannerBinder binder = binderRef.get();
            if (binder == null) {
                return;
            }
            binder.onAdLoaded();
        }

        @Override
        public void onAdClicked(FbAd ad) {
            FacebookBannerBinder binder = binderRef.get();
            if (binder == null) {
                return;
            }
            binder.onAdClicked();
        }

        @Override
        public void onAdImpression(FbAd ad) {
            FacebookBannerBinder binder = binderRef.get();
            if (binder == null) {
                return;
            }
            binder.onAdImpression();
        }

        @Override
        public void onAdError(FbAd ad, FbAdError e) {
            FacebookBannerBinder binder = binderRef.get();
            if (binder == null) {
                return;
            }
            binder.onAdError(e);
        }

    }

}
