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
    void a(TextView titleView, TextView bodyView, TextView callToActionView);

    /**
     * Puts the ad's AdChoices icon into the container.
     */
    void d(ViewGroup adChoicesContainer);

    /**
     * The body text.
     */
    @Nullable
    String e();

    /**
     * The call to action.
     */
    @Nullable
    String f();

    /**
     * The AdChoices link.
     */
    @Nullable
    String g();

    /**
     * The headline.
     */
    @Nullable
    String h();

    /**
     * The icon, or null when the ad has none.
     */
    @Nullable
    NativeAdBase.Image i();

    /**
     * The ad's id.
     */
    @Nullable
    String j();

    /**
     * The social context line.
     */
    @Nullable
    String k();

    /**
     * The message of the last load error, or null.
     */
    @Nullable
    String l();

    /**
     * True when an ad has loaded.
     */
    boolean q();

    /**
     * True when the loaded ad can still be shown.
     */
    boolean r();

    /**
     * Starts a load; the listener hears its result and the ad's events.
     */
    void s(FbNativeAdListener listener);

    /**
     * Releases the ad and its views.
     */
    void u();
}
