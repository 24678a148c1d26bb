/*
 * Loads and shows a myTarget interstitial for the current ad provider of an Interstitial. load
 * parses the provider's placement id into a slot id and starts an InterstitialAd with an inner
 * listener; show and cancel act on that ad once it exists. The listener turns a loaded ad into
 * onAdsReady, no ad into onDelayExpired, and a dismissal into notifyLoadListener.
 */
package ru.pelraro.ui.fragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.my.target.ads.InterstitialAd;

import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.Interstitial;
import ru.pelraro.ui.fragments.adapter.ad.ExternalInterstitial;
import ru.pelraro.ui.fragments.mailbox.OnInterstitialLoadListener;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * The myTarget interstitial of the interstitial's current provider: the listener is told when it is
 * ready, when it failed (so the next provider is tried) and when the user closed it.
 */
@LogConfig(logTag = "MyTargetInterstitial")
public class MyTargetInterstitial extends ExternalInterstitial {
    private static final Log LOG = Log.getLog(MyTargetInterstitial.class);

    /**
     * Kept because the myTarget ad is created with the activity, while the base class gets only
     * the application context.
     */
    @NonNull
    private final FragmentActivity activity;
    private InterstitialAd ad;

    public MyTargetInterstitial(@NonNull FragmentActivity activity, @NonNull Interstitial interstitial,
                                @NonNull OnInterstitialLoadListener listener) {
        super(activity.getApplicationContext(), interstitial, listener);
        this.activity = activity;
    }

    @Override
    public void load() {
        AdsProvider provider = getInterstitial().getCurrent();
        int slotId;
        try {
            // A missing provider gives a string that cannot be parsed, so it fails the same way as
            // a non-numeric id: failure is reported and no ad is created.
            slotId = Integer.parseInt(provider == null ? "" : provider.getPlacementId());
        } catch (NumberFormatException e) {
            LOG.w("Invalid placement id", e);
            notifyFailed();
            return;
        }
        ad = new InterstitialAd(slotId, activity);
        ad.setListener(new AdListener());
        ad.load();
    }

    @Override
    public void show() {
        // Calling show before a successful load, or after a failed parse, does nothing because no
        // ad exists.
        if (ad != null) {
            ad.show();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // The ad is destroyed only if load got as far as creating one.
        if (ad != null) {
            ad.destroy();
        }
    }

    private void notifyFailed() {
        OnInterstitialLoadListener listener = getListener();
        // Failure is reported through onDelayExpired, and not at all once the interstitial is
        // cancelled or when no listener is set.
        if (listener != null && !isCancelled()) {
            listener.onDelayExpired();
        }
    }

    private class AdListener implements InterstitialAd.InterstitialAdListener {
        @Override
        public void onLoad(InterstitialAd loaded) {
            OnInterstitialLoadListener listener = getListener();
            if (listener != null && !isCancelled()) {
                listener.onAdsReady();
            }
        }

        @Override
        public void onNoAd(String reason, InterstitialAd failed) {
            LOG.d("No ad: " + reason);
            notifyFailed();
        }

        @Override
        public void onClick(InterstitialAd clicked) {
        }

        @Override
        public void onDisplay(InterstitialAd shown) {
        }

        @Override
        public void onDismiss(InterstitialAd dismissed) {
            notifyLoadListener();
        }

        @Override
        public void onVideoCompleted(InterstitialAd completed) {
        }
    }
}
