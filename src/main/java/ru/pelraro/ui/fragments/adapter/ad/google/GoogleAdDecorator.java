/*
 * Read-only view of a loaded native ad's assets for the banner content providers. getRating,
 * getIcon and getMediaContent may return null. bind takes a holder together with a
 * NativeHolderBinder, whose bindAd receives that holder and the underlying NativeAd.
 */
package ru.pelraro.ui.fragments.adapter.ad.google;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;

public interface GoogleAdDecorator {
    String getAdvertiser();

    CharSequence getSubject();

    CharSequence getSnippet();

    List<NativeAd.Image> getImages();

    @Nullable
    Uri getIcon();

    CharSequence getCallToAction();

    <T extends BannersAdapterOld.BannerHolder> void bind(T holder, NativeHolderBinder<T> binder);

    @Nullable
    Double getRating();

    CharSequence getStore();

    String getAge();

    int getVotesCount();

    @Nullable
    MediaContent getMediaContent();

    String getDescription();

    interface NativeHolderBinder<T extends BannersAdapterOld.BannerHolder> {
        void bindAd(T holder, NativeAd ad);
    }
}
