/*
 * Loads and shows one interstitial ad through the Google Ad Manager SDK. load() builds a request
 * from the resolved ad parameters and posts to the main thread. There, the loader strategy
 * resolved for the context is given the prebid id and loadAd, which starts the real Ad Manager
 * load. A successful load stores the ad in interstitialAd, attaches GoogleAdListener and tells the
 * load listener the ad is ready. A failed load signals onDelayExpired and sends error analytics.
 * show() only works between a successful load and the moment the ad is shown, because showing
 * clears the stored ad.
 */
package ru.pelraro.ui.fragments.adapter.ad.google;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.Interstitial;
import ru.pelraro.logic.content.ad.AdParamsKeysResolver;
import ru.pelraro.ui.fragments.adapter.AdsLoaderStrategyResolver;
import ru.pelraro.ui.fragments.adapter.ad.AdRequestFactory;
import ru.pelraro.ui.fragments.adapter.ad.ExternalInterstitial;
import ru.pelraro.ui.fragments.mailbox.OnInterstitialLoadListener;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "GoogleInterstitial")
public class GoogleInterstitial extends ExternalInterstitial {
    private final static Log log = Log.getLog(GoogleInterstitial.class);

    /**
     * The ad waiting to be shown. It is set in onAdLoaded and cleared in
     * onAdShowedFullScreenContent, so null means there is nothing to show.
     */
    private AdManagerInterstitialAd interstitialAd;
    /**
     * Bound to the main looper so the SDK load runs on the main thread even when load() is called
     * from another thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private Activity activity;


    public GoogleInterstitial(Activity activity, Interstitial interstitial, OnInterstitialLoadListener loadListener) {
        super(activity, interstitial, loadListener);
        this.activity = activity;
        // Read once from the provider that is current at construction and never updated. By
        // contrast, loadWithPrebid reads the current provider again on every load to get the
        // prebid id.
        placementId = GoogleBannerBinder.getPlacementId(interstitial.getCurrent());
    }

    private void loadWithPrebid(AdManagerAdRequest request) {
        AdsProvider ads = getInterstitial().getCurrent();
        // With no current provider, a null prebid id is passed to the strategy as is.
        String prebidId = ads != null ? ads.getPrebidId() : null;
        AdsLoaderStrategyResolver.resolve(getContext())
                .load(prebidId, request, () -> loadAd(request));
    }


    @Override
    public void load() {
        final AdManagerAdRequest request = AdRequestFactory.Builder.Companion.newBuilder()
                .withParams(new AdParamsKeysResolver(activity).resolve())
                .build()
                .createRequest();
        // The request is built on the calling thread, and only the loading step is posted to the
        // main looper.
        handler.post(() -> loadWithPrebid(request));
    }

    @Override
    public void show() {
        // Does nothing if no ad has loaded yet or the loaded ad has already been shown.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    private void loadAd(AdManagerAdRequest request) {
        loadInterstitial(request);
    }

    private void loadInterstitial(AdManagerAdRequest request) {
        AdManagerInterstitialAd.load(activity, placementId, request,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        GoogleInterstitial.this.interstitialAd = interstitialAd;
                        GoogleInterstitial.this.interstitialAd.setFullScreenContentCallback(new GoogleAdListener());
                        log.d("onAdLoaded");
                        OnInterstitialLoadListener listener = getListener();
                        // The loaded ad is stored even when the listener is null or the load was
                        // cancelled; only the notification is skipped.
                        if (listener != null && !isCancelled()) {
                            listener.onAdsReady();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        log.d("onAdFailedToLoad " + adError.toString());
                        OnInterstitialLoadListener listener = getListener();
                        if (listener != null && !isCancelled()) {
                            // A failed load reaches the listener as onDelayExpired, not as a
                            // separate error callback.
                            listener.onDelayExpired();
                        }
                        // Error analytics are sent on every failure, including cancelled loads and
                        // loads with no listener.
                        MailAppDependencies.analytics(getContext()).adInterstitialErrorGoogle(adError.toString(), new AdLocationEvaluator().evaluate(getInterstitial()));
                    }
                });
    }

    /**
     * Receives full-screen events for the ad stored by onAdLoaded.
     */
    private class GoogleAdListener extends FullScreenContentCallback {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            log.d("onAdClosed");
            // Dismissal is passed on through notifyLoadListener. There is no direct listener call
            // here.
            notifyLoadListener();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            // Clearing the field makes a second show() a no-op, so the same ad cannot be displayed
            // twice without a new load().
            interstitialAd = null;
            MailAppDependencies.analytics(getContext()).adInterstitialViewGoogle(new AdLocationEvaluator().evaluate(getInterstitial()));
        }
    }
}
