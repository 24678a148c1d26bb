// Stand-in for Google Mobile Ads: a banner view. The ad service is not rebuilt: loadAd fills on
// the main thread when a test offered a banner to StandInAds, else fails with "no fill". A filled
// banner reports its impression once it is on screen and a click when it is tapped.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean loaded;
    private boolean impressionReported;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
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

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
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
