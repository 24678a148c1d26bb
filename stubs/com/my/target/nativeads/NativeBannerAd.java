// Stand-in for the myTarget SDK (the maker's, served by no registry): a native banner ad (texts only).
package com.my.target.nativeads;

import android.content.Context;

import com.my.target.nativeads.banners.NativeBanner;

import org.json.JSONObject;

public class NativeBannerAd extends BaseAd<NativeBanner> {
    private NativeBannerAdListener listener;

    public NativeBannerAd(int slotId, Context context) {
        super(slotId, context);
    }

    public NativeBannerAdListener getListener() {
        return listener;
    }

    public void setListener(NativeBannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    Class<NativeBanner> bannerType() {
        return NativeBanner.class;
    }

    @Override
    NativeBanner fromJson(JSONObject json) {
        return new NativeBanner(json.optString("title"), json.optString("description"), json.optString("ctaText"),
                json.optString("disclaimer"), json.optString("ageRestrictions"));
    }

    @Override
    void onLoaded(NativeBanner banner) {
        if (listener != null) {
            listener.onLoad(banner, this);
        }
    }

    @Override
    void onNoAd(String reason) {
        if (listener != null) {
            listener.onNoAd(reason, this);
        }
    }

    @Override
    void onClicked() {
        if (listener != null) {
            listener.onClick(this);
        }
    }

    @Override
    void onShown() {
        if (listener != null) {
            listener.onShow(this);
        }
    }

    public interface NativeBannerAdListener {
        void onLoad(NativeBanner banner, NativeBannerAd ad);

        void onNoAd(String reason, NativeBannerAd ad);

        void onShow(NativeBannerAd ad);

        void onClick(NativeBannerAd ad);
    }
}
