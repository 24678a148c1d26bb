// Stand-in for the myTarget SDK (the maker's, served by no registry): what the two native ad kinds
// share, with their listener. The ad service is not rebuilt: load() answers on the main thread with the next ad a test
// handed to StandInAds, or with "no ad"; handleData(data) answers the same way with the ad that the
// data it is given describes (a JSON object of the banner's fields), or "no ad" when it holds none.
package com.my.target.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.my.target.common.CustomParams;
import com.my.target.common.StandInAds;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAd<B, A extends BaseAd<B, A, L>, L extends BaseAd.Listener<B, A>> {
    private final int slotId;
    private L listener;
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

    public L getListener() {
        return listener;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public B getBanner() {
        return banner;
    }

    public String getAdSource() {
        // A loaded ad always names the same source here; the SDK names the network that served it.
        return banner == null ? null : "mytarget";
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> answer(StandInAds.take()));
    }

    public void handleData(String data) {
        new Handler(Looper.getMainLooper()).post(() -> answer(fromData(data)));
    }

    private void answer(Object offered) {
        if (bannerType().isInstance(offered)) {
            banner = bannerType().cast(offered);
            if (listener != null) {
                listener.onLoad(banner, self());
            }
        } else if (listener != null) {
            listener.onNoAd("No ad", self());
        }
    }

    private B fromData(String data) {
        try {
            JSONObject json = new JSONObject(data);
            return json.length() == 0 ? null : fromJson(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public void registerView(View view, List<View> clickableViews) {
        registeredView = view;
        view.setOnClickListener(v -> onClicked());
        if (clickableViews != null) {
            for (View clickable : clickableViews) {
                clickable.setOnClickListener(v -> onClicked());
            }
        }
        // Showing is reported at once on registering, where the SDK waits until the view is on
        // screen.
        if (listener != null) {
            listener.onShow(self());
        }
    }

    private void onClicked() {
        if (listener != null) {
            listener.onClick(self());
        }
    }

    @SuppressWarnings("unchecked")
    private A self() {
        return (A) this;
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }

    abstract Class<B> bannerType();

    abstract B fromJson(JSONObject json);

    /**
     * What both kinds' listeners hear: a load, no ad, a click and the showing.
     */
    public interface Listener<B, A> {
        void onLoad(B banner, A ad);

        void onNoAd(String reason, A ad);

        void onClick(A ad);

        void onShow(A ad);
    }
}
