// Stand-in for Facebook Audience Network: the AdChoices icon of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    /**
     * The ad and layout are ignored, so no AdChoices icon is drawn here, unlike the real view.
     */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }
}
