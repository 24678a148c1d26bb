// Stand-in for Google Mobile Ads: an Ad Manager banner view, of one of the sizes it is given;
// loads and reports as BaseAdView.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    private AdSize[] adSizes;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        if (adSizes == null || adSizes.length < 1) {
            throw new IllegalArgumentException("The supported ad sizes must contain at least one valid ad size.");
        }
        this.adSizes = adSizes.clone();
    }

    /**
     * Ignores the request; missing sizes only become a flag, where the SDK throws.
     */
    public void loadAd(AdManagerAdRequest request) {
        loadBanner(adSizes != null);
    }
}
