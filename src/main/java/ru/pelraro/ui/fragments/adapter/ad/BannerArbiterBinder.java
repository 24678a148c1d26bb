/*
 * Serves one banner that several ad providers can fill. One child binder is built per provider,
 * and the banner's current provider decides which child gets bind, load, holder and state calls.
 * The arbiter registers itself as each child's load and visibility listener. A child's success
 * rebinds the holder and is passed on to adLoadListener, while a failure resets that child and
 * moves the banner to its next provider. A successful move is reported through
 * AdsProviderSwitchListener. When no provider remains, the load listener hears the failure and
 * analytics records that the banner could not be shown.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;

public class BannerArbiterBinder extends AbstractBannerBinder implements OnAdLoadCompleteListener, OnBannerVisibleListener {

    @NotNull
    private final AdsProviderSwitchListener switchListener;

    /**
     * Keyed by AdsProvider, so currentBinder returns null when the current provider has no entry.
     * selectReadyProvider treats that case as a provider to skip.
     */
    private final Map<AdsProvider, AbstractBannerBinder> binders = new HashMap<>();

    private OnAdLoadCompleteListener adLoadListener;

    public BannerArbiterBinder(@NotNull Context context, @Nullable Activity activity, @NotNull AdvertisingBanner item, @NotNull AdLocation.Type location,
                               @NotNull AdsProviderSwitchListener switchListener, @NotNull OnBannerVisibleListener onBannerVisible, boolean adChoicesOnRight) {
        super(context, item, location, onBannerVisible);
        this.switchListener = switchListener;
        createBinders(context, activity, item, location, adChoicesOnRight);
        // Must follow createBinders, because readiness is read from the children that
        // createBinders has just built.
        selectReadyProvider(item);
    }

    /**
     * A provider that is already set is kept as the starting point; otherwise the banner advances
     * once. The loop then stops at the first provider whose binder exists and reports ready, or
     * when moveToNext returns false. Example: if moveToNext lands on A, which is not ready, and
     * then on B, which is ready, the banner stays on B.
     */
    private void selectReadyProvider(AdvertisingBanner item) {
        boolean moved;
        if (item.getCurrentProvider() == null) {
            moved = item.moveToNext();
        } else {
            moved = true;
        }
        // skip providers whose binder is missing or not ready
        while (moved && (currentBinder() == null || !currentBinder().isReady())) {
            moved = item.moveToNext();
        }
    }

    /**
     * The arbiter is passed as the listener so each child's outcome comes back to it; parallax
     * children get no load listener. A child keeps its default ad-choice position unless
     * adChoicesOnRight is set.
     */
    private void createBinders(@NotNull Context context, @Nullable Activity activity, @NotNull AdvertisingBanner item, @NotNull AdLocation.Type location, boolean adChoicesOnRight) {
        for (AdsProvider provider : getBanner().getAdsProviders()) {
            AdsProvider.Type type = provider.getType();
            final AbstractBannerBinder binder;
            if (provider.getBannerType() == AdsProvider.BannerType.PARALLAX) {
                binder = type.getBinderFactory().createParallaxBannerBinder(context, activity, item, location, this);
            } else {
                binder = type.getBinderFactory().createBannerBinder(context, activity, item, location, this, this);
            }
            if (adChoicesOnRight) {
                binder.setAdChoicePosition(AdChoicePosition.BOT_RIGHT);
            }
            binders.put(provider, binder);
        }
    }

    @Override
    protected void doBindHolder() {
        currentBinder().setVisible(isVisible());
        currentBinder().setBindOptions(getBindOptions());
        currentBinder().bindHolder(getHolder());
    }

    @Override
    public void loadBanner() {
        // An expired banner starts no load.
        if (!getBanner().isExpired()) {
            currentBinder().loadBanner();
        }
    }

    private void notifyAdLoaded() {
        if (adLoadListener != null) {
            adLoadListener.onAdLoaded();
        }
    }

    private void notifyAllFailed() {
        if (adLoadListener != null) {
            adLoadListener.onAdLoadFailed();
        }
    }

    public void setAdLoadListener(OnAdLoadCompleteListener listener) {
        this.adLoadListener = listener;
    }

    @Override
    public boolean isLoaded() {
        return currentBinder().isLoaded();
    }

    @Override
    public boolean isLoading() {
        return currentBinder().isLoading();
    }

    @Override
    public void reset() {
        AbstractBannerBinder abstractBannerBinder = currentBinder();
        if (abstractBannerBinder != null) {
            abstractBannerBinder.reset();
        }
        super.reset();
    }

    private AbstractBannerBinder currentBinder() {
        return binders.get(getBanner().getCurrentProvider());
    }

    @Override
    public void attachHolder(final BannersAdapterOld.BannerHolder bannerHolder) {
        super.attachHolder(bannerHolder);
        currentBinder().attachHolder(bannerHolder);
    }

    @Override
    public void release() {
        super.release();
        AbstractBannerBinder binder = currentBinder();
        if (binder != null) {
            binder.release();
        }
    }

    @Override
    public void updateHolder(BannersAdapterOld.BannerHolder bannerHolder) {
        currentBinder().updateHolder(bannerHolder);
    }

    @Override
    protected String getProviderName() {
        return currentBinder().getProviderName();
    }

    @Override
    public void fillHolder(BannersAdapterOld.BannerHolder bannerHolder) {
        // Filled by the inherited content binder, not by the current child.
        contentBinder.fillHolder(bannerHolder);
    }

    @Override
    public void onAdLoaded() {
        // The holder is rebound only if one is attached. The listener is told of the load either
        // way.
        if (getHolder() != null) {
            currentBinder().setBindOptions(getBindOptions());
            currentBinder().bindHolder(getHolder());
        }
        notifyAdLoaded();
    }

    @Override
    public void onAdLoadFailed() {
        // A failure that arrives with no attached holder is ignored: there is no reset, no
        // provider move and no notification.
        if (getHolder() != null) {
            reset();
            // reset runs before the move, so the failed child is cleared while it is still the
            // current binder.
            if (getBanner().moveToNext()) {
                switchListener.onProviderSwitched(this);
            } else {
                notifyAllFailed();
                MailAppDependencies.analytics(getContext()).sendCantShowBanner(getLocationType());
            }
        }
    }

    public interface AdsProviderSwitchListener {
        void onProviderSwitched(BannerArbiterBinder arbiterBinder);
    }
}
