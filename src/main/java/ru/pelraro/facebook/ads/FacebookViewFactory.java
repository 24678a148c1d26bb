/*
 * Each method builds a new Audience Network object from the context it is given and stores
 * nothing, so one instance can serve every ad.
 */
package ru.pelraro.facebook.ads;

import android.content.Context;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.io.Serializable;

/**
 * Creates the Audience Network views a native ad is shown with. Held by the Serializable binder
 * factory, so it is Serializable and keeps no state.
 */
public class FacebookViewFactory implements Serializable {
    /**
     * A fixed serial version for this field-free class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every call returns a new ad for the placement; loading it is left to the caller.
     */
    public NativeAd createNativeAd(Context context, String placementId) {
        return new NativeAd(context, placementId);
    }

    public MediaView createMediaView(Context context) {
        return new MediaView(context);
    }

    /**
     * The AdChoices icon of the ad, outside any native ad layout.
     */
    public AdOptionsView createAdOptionsView(Context context, NativeAd ad) {
        return new AdOptionsView(context, ad, null);
    }
}
