/*
 * Base for banner binders whose ad content comes from an external provider. requestLoad starts at
 * most one load per binder and records when it started. A timeout is posted on a Handler and
 * reports a bind error if it fires while a holder is bound. Success and failure are passed to an
 * optional OnAdLoadCompleteListener, which is cleared after the first failure it reports. The
 * background and readiness depend on the subclass's isAdLoaded.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.my.mail.R;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "ExternalProviderBannerBinder")
public abstract class ExternalProviderBannerBinder<T extends BannersAdapterOld.BannerHolder> extends AbstractBannerBinder<T> {
    private static final Log LOG = Log.getLog(ExternalProviderBannerBinder.class);

    /**
     * Both stay -1 until set, so formatLoadTime gives a real duration only after requestLoad and
     * recordLoadEnd have both run.
     */
    private long loadStartTime = -1;
    private long loadEndTime = -1;
    /**
     * Never reset, so each binder calls loadAd at most once.
     */
    private boolean loadRequested;
    /**
     * A single Runnable instance, because removeCallbacks removes only posts of that exact
     * instance.
     */
    private final Runnable timeoutRunnable = this::onTimeout;
    private final LoadAdsTimeFormatter timeFormatter = new LoadAdsTimeFormatter();
    private boolean timedOut;
    private final Handler handler;
    private OnAdLoadCompleteListener loadCompleteListener;

    protected ExternalProviderBannerBinder(final @NotNull Context context, final @NotNull AdvertisingBanner banner,
                                           final @NotNull AdLocation.Type adLocationType,
                                           final OnAdLoadCompleteListener loadCompleteListener,
                                           final @NotNull OnBannerVisibleListener visibleListener) {
        super(context, banner, adLocationType, visibleListener);
        // A Handler built this way uses the current thread's Looper, so the timeout runs on the
        // thread that created the binder.
        handler = new Handler();
        this.loadCompleteListener = loadCompleteListener;
    }

    @Override
    public void refreshHolder(BannersAdapterOld.BannerHolder holder) {
        if (isAdLoaded()) {
            bindHolder(holder);
        }
    }

    private void onTimeout() {
        // The timeout counts only while a holder is bound; with none, it does nothing.
        if (getHolder() != null) {
            markTimedOut();
            reportBindError("timeout");
        }
    }

    @Override
    public void release() {
        // The pending timeout is removed first so it cannot fire after release.
        cancelTimeout();
        super.release();
    }

    protected final void requestLoad() {
        LOG.d("load ad requested");
        if (loadRequested) {
            return;
        }
        loadRequested = true;
        loadStartTime = System.currentTimeMillis();
        LOG.d("load ad applied");
        loadAd();
        // A new tracking UUID is made once per load, right after loadAd is called.
        getBanner().newTrackingUUID();
    }

    @Override
    protected int getBackgroundResource() {
        return isAdLoaded() ? R.drawable.google_banner_list_item_bg : super.getBackgroundResource();
    }

    protected abstract void loadAd();

    protected abstract boolean isAdLoaded();

    protected void onLoadSuccess() {
        recordLoadEnd();
        if (getLoadCompleteListener() != null && getHolder() != null) {
            getLoadCompleteListener().onAdLoaded();
        }
    }

    protected void reportBindError(String reason) {
        // The listener is cleared after it reports a failure, so later errors reach analytics
        // only.
        if (getLoadCompleteListener() != null && getHolder() != null) {
            getLoadCompleteListener().onAdLoadFailed();
            clearListener();
        }
        MailAppDependencies.analytics(getContext()).badAdBindError(reason);
    }

    private void clearListener() {
        loadCompleteListener = null;
    }

    public void markTimedOut() {
        this.timedOut = true;
    }

    @Override
    public boolean isReadyToShow() {
        return isAdLoaded();
    }

    @Nullable
    OnAdLoadCompleteListener getLoadCompleteListener() {
        return loadCompleteListener;
    }

    protected String formatLoadTime() {
        return timeFormatter.format(loadEndTime - loadStartTime);
    }

    public boolean isTimedOut() {
        return timedOut;
    }

    protected void recordLoadEnd() {
        loadEndTime = System.currentTimeMillis();
    }

    protected void scheduleTimeout() {
        // The delay comes from the banner's provider.
        handler.postDelayed(timeoutRunnable, getProvider().getDelayTimeout());
    }

    protected void cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable);
    }
}
