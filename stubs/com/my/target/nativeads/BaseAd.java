// Stand-in for the myTarget SDK (the maker's, served by no registry): what the two native ad kinds
// share. The ad service is not rebuilt: load() answers on the main thread with the next ad a test
// handed to StandInAds, or with "no ad"; handleData takes the ad data as a load does.
package com.my.target.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.my.target.common.CustomParams;
import com.my.target.common.StandInAds;

import java.util.List;

public abstract class BaseAd<B> {
    private final int slotId;
    private final CustomParams customParams = new CustomParams();
    private int adChoicesPlacement;
    private B banner;
    private View registeredView;

    BaseAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public int getSlotId() {
        return slotId;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public int getAdChoicesPlacement() {
        return adChoicesPlacement;
    }

    public void setAdChoicesPlacement(int adChoicesPlacement) {
        this.adChoicesPlacement = adChoicesPlacement;
    }

    public B getBanner() {
        return banner;
    }

    public String getAdSource() {
        return banner == null ? null : "mytarget";
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Object offered = StandInAds.take();
            if (bannerType().isInstance(offered)) {
                banner = bannerType().cast(offered);
                onLoaded(banner);
            } else {
                onNoAd("No ad");
            }
        });
    }

    public void handleData(String data) {
        load();
    }

    public void registerView(View view, List<View> clickableViews) {
        registeredView = view;
        view.setOnClickListener(v -> onClicked());
        if (clickableViews != null) {
            for (View clickable : clickableViews) {
                clickable.setOnClickListener(v -> onClicked());
            }
        }
        onShown();
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }

    abstract Class<B> bannerType();

    abstract void onLoaded(B banner);

    abstract void onNoAd(String reason);

    abstract void onClicked();

    abstract void onShown();
}
