// Stand-in for Google Mobile Ads: the main image or video of a native ad.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    float getAspectRatio();

    VideoController getVideoController();

    boolean hasVideoContent();

    Drawable getMainImage();
}
