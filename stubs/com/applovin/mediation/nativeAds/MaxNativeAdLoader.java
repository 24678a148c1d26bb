// Stand-in for AppLovin MAX: loads native ads for one ad unit. The ad service is not rebuilt:
// loadAd answers on the main thread with the next ad a test offered to StandInAds, else "no fill".
// render fills a MaxNativeAdView with the ad; a tap on its clickable views is the ad's click.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StandInAds;

import java.util.HashSet;
import java.util.Set;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener nativeAdListener;
    private MaxAdRevenueListener revenueListener;
    private final Set<MaxAd> destroyed = new HashSet<>();

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.nativeAdListener = listener;
    }

    /**
     * This stub stores the revenue listener but never calls it; in MAX it is called when a loaded
     * native ad pays.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxNativeAd offered = StandInAds.take();
            if (nativeAdListener == null) {
                return;
            }
            if (offered != null) {
                nativeAdListener.onNativeAdLoaded(null, new StandInAds.LoadedAd(adUnitId, offered));
            } else {
                nativeAdListener.onNativeAdLoadFailed(adUnitId, new StandInAds.NoFill());
            }
        });
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        MaxNativeAd nativeAd = ad.getNativeAd();
        if (nativeAd == null || destroyed.contains(ad)) {
            return false;
        }
        // Only the title, body and call-to-action text are filled here; the icon, options and
        // media views are left unset, while MAX also puts those into the view.
        if (view.getTitleTextView() != null) {
            view.getTitleTextView().setText(nativeAd.getTitle());
        }
        if (view.getBodyTextView() != null) {
            view.getBodyTextView().setText(nativeAd.getBody());
        }
        if (view.getCallToActionButton() != null) {
            view.getCallToActionButton().setText(nativeAd.getCallToAction());
        }
        for (View clickable : view.getClickableViews()) {
            clickable.setOnClickListener(v -> {
                if (nativeAdListener != null && !destroyed.contains(ad)) {
                    nativeAdListener.onNativeAdClicked(ad);
                }
            });
        }
        return true;
    }

    public void destroy(MaxAd ad) {
        destroyed.add(ad);
    }

    public void destroy() {
        nativeAdListener = null;
        revenueListener = null;
    }
}
