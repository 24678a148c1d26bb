// Stand-in for the myTarget SDK (the maker's, served by no registry): a full-screen ad. The ad
// service is not rebuilt: a load answers "no ad" unless a test offered one with offer().
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static int offered;

    private final int slotId;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    /**
     * Makes the next load find an ad.
     */
    public static synchronized void offer() {
        offered++;
    }

    private static synchronized boolean takeOffered() {
        if (offered == 0) {
            return false;
        }
        offered--;
        return true;
    }

    public int getSlotId() {
        return slotId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean found = takeOffered();
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (found) {
                loaded = true;
                listener.onLoad(this);
            } else {
                listener.onNoAd("No ad", this);
            }
        });
    }

    /**
     * Nothing opens on screen; this only reports the display, and needs a fresh load before it
     * reports again.
     */
    public void show() {
        if (loaded && listener != null) {
            loaded = false;
            listener.onDisplay(this);
        }
    }

    /**
     * Closes the shown ad, as the user would.
     */
    public void dismiss() {
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    public void destroy() {
        listener = null;
    }

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);
    }
}
