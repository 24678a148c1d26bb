// Stand-in for the myTarget SDK (the maker's, served by no registry): a native banner ad (texts only).
package com.my.target.nativeads;

import android.content.Context;

import com.my.target.nativeads.banners.NativeBanner;

import org.json.JSONObject;

public class NativeBannerAd extends BaseAd<NativeBanner, NativeBannerAd, NativeBannerAd.NativeBannerAdListener> {

    public NativeBannerAd(int slotId, Context context) {
        super(slotId, context);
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

    public interface NativeBannerAdListener extends BaseAd.Listener<NativeBanner, NativeBannerAd> {
    }
}
