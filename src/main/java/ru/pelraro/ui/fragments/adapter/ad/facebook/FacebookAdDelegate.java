package ru.pelraro.ui.fragments.adapter.ad.facebook;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.ads.NativeAdBase;

import ru.pelraro.facebook.ads.sdk.FbNativeAdListener;

/**
 * One Facebook native ad of a banner: its load, its content and its binding to the banner's views.
 */
public interface FacebookAdDelegate {
    /**
     * Shows the loaded ad's headline, body and call to action in the banner's views; taps on them
     * count as clicks on the ad.
     */
    void bindViews(TextView titleView, TextView bodyView, TextView callToActionView);

    /**
     * Puts the ad's AdChoices icon into the container.
     */
    void addAdChoicesView(ViewGroup adChoicesContainer);

    /**
     * The body text.
     */
    @Nullable
    String getAdBodyText();

    /**
     * The call to action.
     */
    @Nullable
    String getAdCallToAction();

    /**
     * The AdChoices link.
     */
    @Nullable
    String getAdChoicesLinkUrl();

    /**
     * The headline.
     */
    @Nullable
    String getAdHeadline();

    /**
     * The icon, or null when the ad has none.
     */
    @Nullable
    NativeAdBase.Image getAdIcon();

    /**
     * The ad's id.
     */
    @Nullable
    String getId();

    /**
     * The social context line.
     */
    @Nullable
    String getAdSocialContext();

    /**
     * The message of the last load error, or null.
     */
    @Nullable
    String getLastErrorMessage();

    /**
     * True when an ad has loaded.
     */
    boolean isAdLoaded();

    /**
     * True when the loaded ad can still be shown.
     */
    boolean isAdReady();

    /**
     * Starts a load; the listener hears its result and the ad's events.
     */
    void loadAd(FbNativeAdListener listener);

    /**
     * Releases the ad and its views.
     */
    void destroy();
}
