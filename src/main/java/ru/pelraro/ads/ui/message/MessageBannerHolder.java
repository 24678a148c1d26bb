/*
 * Keeps one full-width, content-high FrameLayout for the banner of a mail and a MessageBanner that
 * tracks the ad view inside it. setAdView puts the ad into the frame and the banner together, so
 * pause, resume and release act on the ad the frame shows.
 */
package ru.pelraro.ads.ui.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Holds the view of the banner shown inside a mail and the banner put into it.
 */
public class MessageBannerHolder {
    @NonNull
    private final FrameLayout bannerView;
    @NonNull
    private final MessageBanner banner = new MessageBanner();

    public MessageBannerHolder(@NonNull Activity activity) {
        bannerView = new FrameLayout(activity);
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @NonNull
    public View getBannerView() {
        return bannerView;
    }

    @NonNull
    public MessageBanner getBanner() {
        return banner;
    }

    /**
     * Puts the ad view into the banner's view, in place of the one there before.
     */
    void setAdView(@NonNull AdManagerAdView adView) {
        // Removing first leaves only the new ad view in the frame; the old view is removed, not
        // destroyed.
        bannerView.removeAllViews();
        bannerView.addView(adView);
        banner.setAdView(adView);
    }

    /**
     * The ad of the banner, paused and resumed with the screen and released when it is not
     * shown any more; nothing happens while no ad was put in.
     */
    public static class MessageBanner {
        @Nullable
        private AdManagerAdView adView;

        void setAdView(@Nullable AdManagerAdView adView) {
            this.adView = adView;
        }

        @Nullable
        AdManagerAdView getAdView() {
            return adView;
        }

        public void pause() {
            if (adView != null) {
                adView.pause();
            }
        }

        public void resume() {
            if (adView != null) {
                adView.resume();
            }
        }

        public void release() {
            if (adView != null) {
                // Clearing the reference after destroy makes a second release, and any later pause
                // or resume, do nothing.
                adView.destroy();
                adView = null;
            }
        }
    }
}
