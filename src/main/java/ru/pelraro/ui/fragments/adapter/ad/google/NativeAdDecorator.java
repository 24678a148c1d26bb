/*
 * Wraps a Google NativeAd behind the GoogleAdDecorator interface, mostly by passing calls straight
 * through to the ad. It adds a few fallbacks. The icon falls back to the first image. Votes and
 * age come from the ad's extras, defaulting to 0 and "" when absent. getDescription builds a
 * multi-line text dump of the fields. bind hands the wrapped ad to a binder supplied by the
 * caller, which fills the holder.
 */
package ru.pelraro.ui.fragments.adapter.ad.google;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;
import java.util.Objects;

import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;

public class NativeAdDecorator implements GoogleAdDecorator {

    @NonNull
    private final NativeAd nativeAd;

    public NativeAdDecorator(@NonNull NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public String getDescription() {
        // getSnippet and getSubject also read body and headline. As a result, the dump shows those
        // two values twice, once under each label.
        return "subject: " + getSubject() + "\n" +
                "body: " + getSnippet() + "\n" +
                "btnTitle: " + getCallToAction() + "\n" +
                "iconUrl: " + getIcon() + "\n" +
                "imageUrl: " + getImageUrl() + "\n" +
                "headline: " + nativeAd.getHeadline() + "\n" +
                "body: " + nativeAd.getBody() + "\n" +
                "starRating: " + nativeAd.getStarRating() + "\n" +
                "price: " + nativeAd.getPrice() + "\n" +
                "store: " + nativeAd.getStore();
    }

    @Nullable
    @Override
    public Uri getIcon() {
        // Checked in order: the ad's own icon URI, then the first image's URI, then null. For
        // example, an ad with no icon and two images returns the first image's URI.
        List<NativeAd.Image> images = getImages();
        return nativeAd.getIcon() != null ? nativeAd.getIcon().getUri() :
                (images != null && images.size() > 0 ? images.get(0).getUri() : null);
    }

    @Nullable
    public String getImageUrl() {
        String imageUrl = null;
        // A null or empty image list gives null. Otherwise the first image's URI is returned as a
        // string, and requireNonNull throws NullPointerException if that URI is null.
        if (getImages() != null && getImages().size() > 0) {
            imageUrl = Objects.requireNonNull(getImages().get(0).getUri()).toString();
        }
        return imageUrl;
    }

    @Override
    public CharSequence getCallToAction() {
        return nativeAd.getCallToAction();
    }

    @Override
    public <T extends BannersAdapterOld.BannerHolder> void bind(
            T holder,
            NativeHolderBinder<T> binder) {
        binder.bindAd(holder, nativeAd);
    }

    @Override
    public CharSequence getStore() {
        return nativeAd.getStore();
    }

    @Override
    public int getVotesCount() {
        // An ad with no "votes" extra reports 0.
        return nativeAd.getExtras().getInt("votes", 0);
    }

    @Nullable
    @Override
    public MediaContent getMediaContent() {
        return nativeAd.getMediaContent();
    }

    @Override
    public List<NativeAd.Image> getImages() {
        return nativeAd.getImages();
    }

    @Override
    public String getAdvertiser() {
        return nativeAd.getAdvertiser();
    }

    @Override
    public String getAge() {
        // An ad with no "age" extra yields an empty string, never null.
        return nativeAd.getExtras().getString("age", "");
    }

    @Nullable
    @Override
    public Double getRating() {
        // Returns whatever star rating the SDK provides, which can be null.
        return nativeAd.getStarRating();
    }

    @Override
    public CharSequence getSnippet() {
        return nativeAd.getBody();
    }

    @Override
    public CharSequence getSubject() {
        return nativeAd.getHeadline();
    }
}
