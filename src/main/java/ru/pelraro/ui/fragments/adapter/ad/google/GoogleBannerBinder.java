/*
 * Loads one Google native ad for an advertising banner slot and binds it into whichever holder
 * type the adapter supplies. loadAd builds an AdLoader whose native-ad callback and ad listener
 * reach back to the binder through weak references. A successful load stores the ad in decorator,
 * registers stylists and content providers for the supported holder classes and then calls
 * onLoadSuccess; a failure sets loadFailed on the shared listener. A non-null decorator is the
 * loaded state: isAdLoaded, shouldLoadAd and updateView branch on it, and getMissingFieldsInfo and
 * getDebugInfo dereference it, so those two assume a load already succeeded. Click, impression and
 * paid events go to MyTracker, and request, receive and error events go to the app analytics.
 */
package ru.pelraro.ui.fragments.adapter.ad.google;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.my.tracker.MyTracker;
import com.my.tracker.ads.AdEventBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.ad.AdParamsKeysResolver;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.adapter.AdsLoaderStrategyResolver;
import ru.pelraro.ui.fragments.adapter.ad.AbstractBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.AdChoicePosition;
import ru.pelraro.ui.fragments.adapter.ad.AdRequestFactory;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.ExternalProviderStaticBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.OnAdLoadCompleteListener;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerVisibleListener;
import ru.pelraro.ui.fragments.adapter.ad.style.AvatarBannerStylist;
import ru.pelraro.ui.fragments.adapter.ad.style.BannerWithPaddingStylist;
import ru.pelraro.ui.fragments.adapter.ad.style.DefaultBannerStylist;
import ru.pelraro.util.BuildVariantHelper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logTag = "GoogleBannerBinder", logLevel = Level.D)
public class GoogleBannerBinder<H extends BannersAdapterOld.BaseBannerHolder & GoogleNativeBannerHolder>
        extends ExternalProviderStaticBannerBinder<H> {

    private static final Log log = Log.getLog(GoogleBannerBinder.class);

    /**
     * One listener instance is reused for every request. createAdListener overwrites its position,
     * count and placement id, and its loadFailed flag feeds shouldLoadAd.
     */
    private final AdInternalListener adListener;
    private final AdParamsKeysResolver paramsKeysResolver;
    private final OnCommandCompleteListener loadedListener;
    /**
     * Null until onNativeAdLoaded; assigning it is what marks the ad as loaded.
     */
    private GoogleAdDecorator decorator;

    public GoogleBannerBinder(@NotNull Context context,
                              @NotNull AdvertisingBanner advertisingBanner,
                              @NotNull AdLocation.Type type,
                              OnAdLoadCompleteListener onAdCompleteListener,
                              @NotNull OnBannerVisibleListener onBannerVisibleListener) {
        super(context, advertisingBanner, type, onAdCompleteListener, onBannerVisibleListener);
        // The account is passed in as the listener's ad source, which is later reported with the
        // receive and error analytics events.
        adListener = new AdInternalListener(this, getAccount());
        loadedListener = new OnCommandCompleteListener(this);
        paramsKeysResolver = new AdParamsKeysResolver(context);
    }

    @Keep
    public static String getPlacementId(@Nullable AdsProvider adsProvider) {
        String defaultPlacementId = "/6499/example/native";
        if (adsProvider == null) {
            return defaultPlacementId;
        }
        String placementId = adsProvider.getPlacementId();

        return TextUtils.isEmpty(placementId) ? defaultPlacementId : placementId;
    }

    @Override
    public void onVisible() {
        // A load is requested only when none has succeeded or failed yet, so repeated visibility
        // callbacks after a failure do not retry.
        if (shouldLoadAd() && !isAdLoaded()) {
            requestLoad();
        }
    }

    @Override
    public void onUnbind() {
        // Releases the current holder, if any, before the superclass unbinds.
        if (getHolder() != null) {
            releaseHolder(getHolder());
        }
        super.onUnbind();
    }

    @Override
    protected void loadAd() {
        // Builds the native ad options, the AdLoader and a request carrying the resolved parameter
        // keys. It then loads either directly or through the prebid strategy, depending on the
        // build variant. Video assets start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        // Only BOT_RIGHT maps to the bottom-right AdChoices corner; every other position falls
        // back to top right.
        int adChoicePosition = getAdChoicePosition() == AdChoicePosition.BOT_RIGHT ?
                NativeAdOptions.ADCHOICES_BOTTOM_RIGHT : NativeAdOptions.ADCHOICES_TOP_RIGHT;
        // The SDK returns URLs instead of drawables for image assets. The content providers load
        // those URLs with their own image downloaders.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setReturnUrlsForImageAssets(true)
                .setVideoOptions(videoOptions)
                .setAdChoicesPlacement(adChoicePosition)
                .build();
        log.d("loadAdInternal");
        // This placement id and the one in the analytics call below come from the same
        // getPlacementId lookup on getProvider().
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), getPlacementId(getProvider()));
        // Successful loads go to loadedListener. The ad listener is primed with this banner's
        // position and total count before the request starts.
        builder
                .forNativeAd(loadedListener)
                .withNativeAdOptions(adOptions)
                .withAdListener(createAdListener(getBannerPosition(), getBannersCount()));

        AdManagerAdRequest adRequest = AdRequestFactory.Builder.Companion.newBuilder()
                .withParams(paramsKeysResolver.resolve())
                .build()
                .createRequest();

        // prebidId stays null when the banner has no current provider, and the prebid strategy
        // receives it as is.
        String prebidId = null;
        AdsProvider provider = getBanner().getCurrentProvider();
        if (provider != null) {
            prebidId = provider.getPrebidId();
        }

        // With prebid enabled, the strategy decides when to start the load and calls loadAd3 as
        // its callback. Otherwise the loader is built and started immediately.
        if (BuildVariantHelper.isPrebidEnabled()) {
            AdsLoaderStrategyResolver.resolve(getContext()).load(prebidId, adRequest, () -> loadAd3(builder, adRequest));
        } else {
            builder.build().loadAd(adRequest);
        }
        // The request event is sent once per call, whichever path was taken.
        MailAppDependencies.analytics(getContext()).adGooRequest(getBannerPosition(), getBannersCount(),
                getPlacementId(getProvider()), getAccount());
    }

    @Override
    protected AbstractBannerBinder.MissingFieldsInfo getMissingFieldsInfo() {
        AbstractBannerBinder.MissingFieldsInfo missingFieldsInfo = new AbstractBannerBinder.MissingFieldsInfo();
        List<String> missingFields = new ArrayList<>();

        missingFieldsInfo.setFieldPresent("title", !addIfMissing(missingFields, decorator.getSubject(), "title"));

        missingFieldsInfo.setFieldPresent("description",
                !addIfMissing(missingFields, decorator.getSnippet(), "description"));

        missingFieldsInfo.setFieldPresent("ctaTitle",
                !addIfMissing(missingFields, decorator.getCallToAction(), "ctaTitle"));

        missingFieldsInfo.setFieldPresent("iconUrl", !addIfMissing(missingFields, decorator.getIcon(), "iconUrl"));

        Collections.sort(missingFields);
        missingFieldsInfo.setMissingFields(TextUtils.join(",", missingFields));

        return missingFieldsInfo;
    }

    /**
     * Because this method is static, the prebid lambda that calls it captures only the builder and
     * the request, not the binder.
     */
    private static void loadAd3(AdLoader.Builder builder, AdManagerAdRequest adRequest) {
        builder
                .build()
                .loadAd(adRequest);
    }

    /**
     * Registers per-holder-class stylists from the loaded decorator. The avatar stylist gets the
     * icon URL, or null when the ad has no icon. The static banner's visibility is fixed when this
     * runs on load, not re-evaluated at bind time. It is INVISIBLE, which keeps its layout space,
     * if a placeholder should show.
     */
    private void applyStylists() {
        final String iconUrl = decorator.getIcon() == null ? null : decorator.getIcon().toString();
        int pad = shouldShowPlaceholder() ? View.INVISIBLE : View.VISIBLE;
        getStylists()
                .register(BannersAdapterOld.StaticBannerHolder.class, DefaultBannerStylist
                        .create(getBanner(), getContext())
                        .setBackgroundResId(getBackgroundResource())
                        .setButtonBgResId(getButtonBackgroundResId())
                        .setVisibility(pad))

                .register(BannersAdapterOld.AvatarHolder.class, AvatarBannerStylist.create(getBanner())
                        .setAvatarUrl(iconUrl))
                .register(BannersAdapterOld.BigBannerHolder.class,
                        BannerWithPaddingStylist.create(getBanner(), getContext()));
    }

    /**
     * Maps five holder classes to content providers built around the same decorator; only the
     * avatar provider does not take it. The new-style holder takes its image downloader from
     * getProvider(), and the big banner takes it from the banner's current provider via
     * withBanner.
     */
    private void applyContentProviders() {
        getContentProviders()
                .register(GoogleVideoBannerHolder.class, GoogleVideoBannerContentProvider.create(decorator))
                .register(GoogleBannerHolderNew.class, GoogleBannerContentProviderNew.create(decorator)
                        .setImageDownloader(getProvider().getType().getAvatarDownloader()))
                .register(BannersAdapterOld.StaticBannerHolder.class, GoogleBannerContentProvider.create(decorator))
                .register(BannersAdapterOld.AvatarHolder.class, new GoogleAvatarBannerContentProvider())
                .register(GoogleBigBannerHolder.class, GoogleBigBannerContentProvider.create(decorator)
                        .withBanner(getBanner()));
    }

    @Override
    protected void updateView() {
        final H h = getHolder();
        releaseHolder(h);
        h.showProgress();
        if (isAdLoaded()) {
            bindLoadedHolder();
        } else {
            if (shouldLoadAd() && !shouldShowPlaceholder()) {
                bindStaticBanner();
            } else {
                reportBindError("loading");
            }
        }
    }

    /**
     * With a placeholder requested, the native views are cleared and progress stays visible even
     * though the ad is loaded, and video holders get no click binding here. Otherwise progress and
     * the timeout are cleared, the install view's own click listener is removed and the native ad
     * is shown. Clickability then follows isClickEnabled before the bound callbacks run.
     */
    private void bindLoadedHolder() {
        if (getHolder() != null) {
            if (shouldShowPlaceholder()) {
                getHolder().clearNativeViews();
                if (!(getHolder() instanceof GoogleVideoBannerHolder)) {
                    bindClick(getHolder().internalItemView, getHolder());
                }
                getHolder().showProgress();
            } else {
                getHolder().hideProgress();
                cancelTimeout();
                getHolder().installView.setOnClickListener(null);
                getHolder().showNativeAd();
                getHolder().internalItemView.setEnabled(isClickEnabled());
                getHolder().installView.setEnabled(isClickEnabled());
                onAdBound();
                onHolderBound(getHolder());
            }
        }
    }

    /**
     * Binds clicks on the ad view for every holder except the video one, then logs the ad details
     * and tracks the bind event through logAdDetails.
     */
    protected void onAdBound() {
        final H h = getHolder();
        if (!(h instanceof GoogleVideoBannerHolder)) {
            bindClick(h.getAdView(), h);
        }
        logAdDetails(decorator);
    }

    /**
     * The bind event is tracked here, so skipping this call drops the tracking as well as the
     * debug logs.
     */
    private void logAdDetails(@NotNull GoogleAdDecorator decorator) {
        log.d("Subject : " + decorator.getSubject());
        log.d("Snippet : " + decorator.getSnippet());
        if (decorator.getImages() != null) {
            log.d("images url : " + Arrays.toString(decorator.getImages().toArray()));
        }

        if (decorator.getIcon() != null) {
            log.d("icon url : " + decorator.getIcon());
        }
        trackBindEvent("Google", getPlacementId(getProvider()));
    }

    /**
     * Called through OnCommandCompleteListener. decorator and the registrations are set before
     * onLoadSuccess runs, so anything it triggers already sees the loaded state.
     */
    public void onNativeAdLoaded(NativeAd ad) {
        log.d("onNativeAdLoaded");
        decorator = new NativeAdDecorator(ad);
        applyStylists();
        applyContentProviders();
        onLoadSuccess();
    }

    /**
     * Mutates and returns the shared listener rather than creating a new one. The latest loadAd
     * call's position, count and placement id therefore apply to all later callbacks.
     */
    @NonNull
    private AdListener createAdListener(int position, int count) {
        return adListener.setParams(position, count, getPlacementId(getProvider()));
    }

    private DataManager getDataManager() {
        return CommonDataManager.getInstance(getContext());
    }

    /**
     * Reached from onAdOpened; it assumes a holder is attached.
     */
    private void notifyHolderClicked() {
        getHolder().onBannerClick();
    }

    @Override
    protected String getDebugInfo() {
        // Dereferences decorator, so it is only valid after a load.
        return "placementId: " + getPlacementId(getProvider()) + "\n" + decorator.getDescription();
    }

    @Override
    protected boolean isAdLoaded() {
        return decorator != null;
    }

    /**
     * Once a load fails, this stays false until onAdLoaded resets the flag. From then on,
     * onVisible starts no load, and updateView reports a loading error instead of showing the
     * static banner.
     */
    protected boolean shouldLoadAd() {
        return !isAdLoaded() && !adListener.loadFailed;
    }

    /**
     * Receives the loaded NativeAd from the SDK. The weak reference does not keep the binder
     * reachable, and if the binder has been collected the ad is ignored.
     */
    private static final class OnCommandCompleteListener implements NativeAd.OnNativeAdLoadedListener {

        private final WeakReference<GoogleBannerBinder> binderRef;

        private OnCommandCompleteListener(GoogleBannerBinder googleBannerBinder) {
            this.binderRef = new WeakReference<>(googleBannerBinder);
        }

        @Override
        public void onNativeAdLoaded(@NonNull NativeAd ad) {
            GoogleBannerBinder binder = this.binderRef.get();
            if (binder == null) {
                return;
            }
            binder.onNativeAdLoaded(ad);
            // The paid-event listener is attached only after the binder has taken the ad.
            ad.setOnPaidEventListener(new PaidEventInternalListener(ad, binder));
        }

        /**
         * Reports ad revenue to MyTracker. Unlike the weak references in the other listeners, it
         * holds the binder strongly.
         */
        private static class PaidEventInternalListener implements OnPaidEventListener {

            private final GoogleBannerBinder binder;
            private final NativeAd ad;

            PaidEventInternalListener(NativeAd ad, GoogleBannerBinder binder) {
                this.ad = ad;
                this.binder = binder;
            }

            @Override
            public void onPaidEvent(AdValue value) {
                // Revenue converts micros to currency units, so 2,500,000 micros becomes 2.5. The
                // placement id is read from binder.getProvider() when the event fires.
                MyTracker.trackAdEvent(AdEventBuilder.newRevenueBuilder(1, (float) value.getValueMicros() / 1000000.0F,
                        value.getCurrencyCode())
                        .withAdFormat("native")
                        .withSource(ad.getAdvertiser())
                        .withPlacementId(binder.getProvider().getPlacementId())
                        .build());
                log.d(String.format("ADMOB Paid event of value %d microcents in " +
                                "currency %s of precision %s occurred withResponse %s.",
                        value.getValueMicros(), value.getCurrencyCode(),
                        value.getPrecisionType(), ad.getResponseInfo()));
            }
        }
    }

    /**
     * Shared ad listener for all requests of one binder. It forwards click, impression, open and
     * load results to tracking and analytics, and it holds the loadFailed flag that gates
     * shouldLoadAd.
     */
    private static class AdInternalListener extends AdListener {
        private final WeakReference<GoogleBannerBinder> binderRef;
        private int position;
        private int count;
        private boolean loadFailed;
        private String placementId;
        private String adSource;

        /**
         * Null when the binder is gone or no ad has loaded yet; tracking events then carry a null
         * source.
         */
        @Nullable
        String getAdvertiser() {
            GoogleBannerBinder binder = binderRef.get();
            if (binder != null && binder.decorator != null) {
                return binder.decorator.getAdvertiser();
            } else {
                return null;
            }
        }

        public AdInternalListener setParams(int position, int count, String placementId) {
            this.position = position;
            this.count = count;
            this.placementId = placementId;
            return this;
        }

        Context getContext() {
            AbstractBannerBinder binder = this.binderRef.get();
            return binder == null ? null : binder.getContext();
        }

        @Override
        public void onAdClicked() {
            MyTracker.trackAdEvent(AdEventBuilder.newClickBuilder(1)
                    .withPlacementId(placementId)
                    .withSource(getAdvertiser())
                    .withAdFormat("native")
                    .build());
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError errorCode) {
            log.d("onAdFailedToLoad errorCode = " + errorCode.toString());
            // Set first, so shouldLoadAd turns false from this point on.
            loadFailed = true;
            GoogleBannerBinder binder = binderRef.get();
            if (binder == null) {
                return;
            }
            // Load time is recorded here before formatLoadTime is read for the analytics event
            // below.
            binder.recordLoadEnd();
            DataManager dataManager = binder.getDataManager();
            // The status is the error's string form, not a numeric code.
            String statusCode = String.valueOf(errorCode);
            AdLocation.Type type = binder.getLocationType();
            // Issues an ads-manager command for this location type and banner content id before
            // the bind error is reported.
            dataManager.getAdsManager()
                    .forLocation(type)
                    .forBanner(binder.getBanner().getBannersContent().getId())
                    .execute();
            binder.reportBindError("loading");
            MailAppDependencies.analytics(getContext()).adGooReceiveError(statusCode, getPosition(), getCount(),
                    binder.formatLoadTime(), this.placementId, adSource);
        }

        @Override
        public void onAdImpression() {
            MyTracker.trackAdEvent(AdEventBuilder.newImpressionBuilder(1)
                    .withPlacementId(placementId)
                    .withSource(getAdvertiser())
                    .withAdFormat("native")
                    .build());
        }

        @Override
        public void onAdLoaded() {
            // A later success clears the failure flag. The binder's decorator is set by the
            // native-ad callback, not here.
            loadFailed = false;
            GoogleBannerBinder binder = binderRef.get();
            if (binder != null) {
                MailAppDependencies.analytics(getContext()).adGooReceiveOk(getPosition(), getCount(), binder.formatLoadTime(),
                        this.placementId, adSource);
            }
        }

        @Override
        public void onAdOpened() {
            GoogleBannerBinder binder = binderRef.get();
            if (binder != null) {
                // Opening the ad counts as a holder click. The open is reported to analytics with
                // the location type's enum name.
                binder.notifyHolderClicked();
                AdLocation.Type type = binder.getLocationType();
                MailAppDependencies.analytics(getContext()).adInterstitialClickActionGoogle(type.name());
            }
        }

        /**
         * adSource is fixed at construction; placement, position and count come from setParams.
         */
        private AdInternalListener(GoogleBannerBinder binder, String adSource) {
            this.binderRef = new WeakReference<>(binder);
            this.adSource = adSource;
        }

        public int getPosition() {
            return this.position;
        }

        public int getCount() {
            return this.count;
        }
    }
}
