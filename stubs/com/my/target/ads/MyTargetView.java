// Stand-in for the myTarget SDK (the maker's, served by no registry): a web banner view. The ad
// service is not rebuilt: a load answers "no ad" unless a test offered one with offer().
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MyTargetView extends FrameLayout {
    private static int offered;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MyTargetViewListener listener;
    private int slotId;
    private AdSize adSize = AdSize.ADSIZE_320x50;

    public MyTargetView(Context context) {
        super(context);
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

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public int getSlotId() {
        return slotId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean found = takeOffered();
        // No banner content is ever added to this view, so it stays empty whatever the answer.
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (found) {
                // Load and showing are reported together at once, attached or not, where the SDK
                // reports the show when the banner is displayed.
                listener.onLoad(this);
                listener.onShow(this);
            } else {
                listener.onNoAd("No ad", this);
            }
        });
    }

    /**
     * The user tapped the banner.
     */
    @Override
    public boolean performClick() {
        if (listener != null) {
            listener.onClick(this);
        }
        return super.performClick();
    }

    public void destroy() {
        listener = null;
    }

    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(String reason, MyTargetView view);

        void onShow(MyTargetView view);

        void onClick(MyTargetView view);
    }

    public static final class AdSize {
        public static final AdSize ADSIZE_320x50 = new AdSize(320, 50);
        public static final AdSize ADSIZE_300x250 = new AdSize(300, 250);

        private final int width;
        private final int height;

        private AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
