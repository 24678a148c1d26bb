// Stand-in for Facebook Audience Network: a native ad shown in an app layout. Registering the
// layout logs the impression; a tap on a registered clickable view is the ad's click.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends NativeAdBase {
    private final List<View> registered = new ArrayList<>();
    private boolean impressionLogged;

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        unregisterView();
        List<View> views = clickableViews == null || clickableViews.isEmpty()
                ? java.util.Collections.singletonList(view) : clickableViews;
        for (View clickable : views) {
            if (clickable == null) {
                continue;
            }
            registered.add(clickable);
            clickable.setOnClickListener(v -> {
                if (getAdListener() != null && isAdLoaded()) {
                    getAdListener().onAdClicked(this);
                }
            });
        }
        // The impression is logged at registration here, even if the view is off screen; the real
        // SDK waits until the ad is seen.
        if (!impressionLogged && isAdLoaded() && getAdListener() != null) {
            impressionLogged = true;
            getAdListener().onLoggingImpression(this);
        }
    }

    @Override
    public void unregisterView() {
        for (View view : registered) {
            view.setOnClickListener(null);
        }
        registered.clear();
    }
}
