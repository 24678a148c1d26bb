// Stand-in for Google Mobile Ads: the base of the banner views (AdView, AdManagerAdView). The ad
// service is not rebuilt: a load fills on the main thread when a test offered a banner to
// StandInAds, else fails with "no fill". A filled banner reports its impression once it is on
// screen and a click when it is tapped.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;
    private boolean impressionReported;

    protected BaseAdView(Context context) {
        super(context);
    }

    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The load of either view, once its ad size is known (sized).
     */
    protected void loadBanner(boolean sized) {
        if (!sized || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StandInAds.takeBanner()) {
                loaded = true;
                setOnClickListener(v -> {
                    if (adListener != null) {
                        adListener.onAdClicked();
                        adListener.onAdOpened();
                    }
                });
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (isAttachedToWindow()) {
                    reportImpression();
                }
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    /**
     * The stand-in banner neither refreshes nor plays anything, so there is nothing to hold.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        loaded = false;
        setOnClickListener(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            reportImpression();
        }
    }

    private void reportImpression() {
        if (!impressionReported && adListener != null) {
            impressionReported = true;
            adListener.onAdImpression();
        }
    }
}
