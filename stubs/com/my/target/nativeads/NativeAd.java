// Stand-in for the myTarget SDK (the maker's, served by no registry): a native ad (image or video).
package com.my.target.nativeads;

import android.content.Context;
import android.view.View;

import com.my.target.nativeads.banners.ImageData;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.views.MediaAdView;

import java.util.List;

import org.json.JSONObject;

public class NativeAd extends BaseAd<NativePromoBanner, NativeAd, NativeAd.NativeAdListener> {
    private int cachePolicy;

    public NativeAd(int slotId, Context context) {
        super(slotId, context);
    }

    public int getCachePolicy() {
        return cachePolicy;
    }

    /**
     * Only stored in this stub; in myTarget the policy picks which of the ad's images and video
     * are cached on load.
     */
    public void setCachePolicy(int cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    public void registerView(View view) {
        registerView(view, null);
    }

    /**
     * mediaAdView is ignored in this stub; myTarget shows the ad's media in it.
     */
    public void registerView(View view, List<View> clickableViews, MediaAdView mediaAdView) {
        registerView(view, clickableViews);
    }

    @Override
    Class<NativePromoBanner> bannerType() {
        return NativePromoBanner.class;
    }

    /**
     * The icon is read under "iconLink", the name the app gives an ad's icon in the data it keeps.
     */
    @Override
    NativePromoBanner fromJson(JSONObject json) {
        return new NativePromoBanner(json.optString("title"), json.optString("description"), json.optString("ctaText"),
                json.optString("disclaimer"), json.optString("ageRestrictions"), json.optBoolean("hasVideo"),
                image(json, "image"), image(json, "iconLink"), (float) json.optDouble("rating", 0),
                json.optString("subCategory"), json.optString("navigationType"), json.optString("domain"));
    }

    private static ImageData image(JSONObject json, String name) {
        return json.has(name) ? new ImageData(json.optString(name)) : null;
    }

    public interface NativeAdListener extends BaseAd.Listener<NativePromoBanner, NativeAd> {
        void onVideoPlay(NativeAd ad);

        void onVideoPause(NativeAd ad);

        void onVideoComplete(NativeAd ad);
    }
}
