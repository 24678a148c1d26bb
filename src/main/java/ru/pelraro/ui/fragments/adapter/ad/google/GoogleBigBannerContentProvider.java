/*
 * Fills the big banner holder from a loaded ad: rating, icon, main image or video, age label, vote
 * count, store and a shortened snippet. bind sets the visible content first and then calls
 * decorator.bind, passing itself so that bindAd can register the rating, image, store and media
 * views with the NativeAdView. Images load through the downloader supplied by withBanner, so
 * create should be followed by withBanner before binding; otherwise null is passed to the image
 * loaders.
 */
package ru.pelraro.ui.fragments.adapter.ad.google;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Locale;

import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.imageloader.ImageDownloader;
import ru.pelraro.ui.fragments.adapter.ad.BigBannerContentProvider;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.ViewUtils;

@LogConfig(logTag = "GoogleBannerBinder", logLevel = Level.D)
public class GoogleBigBannerContentProvider extends BigBannerContentProvider<GoogleBigBannerHolder>
        implements GoogleAdDecorator.NativeHolderBinder<GoogleBigBannerHolder> {

    private static final Log log = Log.getLog(GoogleBigBannerContentProvider.class);

    @NonNull
    private final GoogleAdDecorator decorator;
    /**
     * Set only by withBanner.
     */
    private ImageDownloader imageDownloader;

    private GoogleBigBannerContentProvider(@NonNull GoogleAdDecorator decorator) {
        this.decorator = decorator;
    }

    /**
     * Only logs video start and end before deferring to the default callbacks.
     */
    private static class GoogleVideoController extends VideoController.VideoLifecycleCallbacks {
        @Override
        public void onVideoEnd() {
            log.d("Video playback is finished.");
            super.onVideoEnd();
        }

        @Override
        public void onVideoStart() {
            log.d("Video playback is started.");
            super.onVideoStart();
        }
    }

    /**
     * Returns the first image's URI, or null when the list is null or empty; only the first image
     * is shown.
     */
    private String getImageUrl() {
        return decorator.getImages() != null && decorator.getImages().size() > 0 ?
                decorator.getImages().get(0).getUri().toString() : null;
    }

    @Override
    public void bindAd(GoogleBigBannerHolder holder, NativeAd advertisement) {
        // If bindAd runs through decorator.bind at the end of bind, its visibility changes
        // override the ones bind made. For example, a null rating would go from INVISIBLE to GONE.
        holder.nativeAdView.setStarRatingView(holder.ratingBar);
        holder.nativeAdView.setImageView(holder.imageView);
        holder.nativeAdView.setStoreView(holder.storeView);
        holder.nativeAdView.setMediaView(holder.mediaView);
        // Votes stay hidden; the rating is hidden only when the ad has none.
        if (decorator.getRating() == null) {
            holder.ratingBar.setVisibility(View.GONE);
        }
        holder.votesView.setVisibility(View.GONE);
    }

    @Override
    public void bind(@NonNull GoogleBigBannerHolder holder) {
        Double rating = decorator.getRating();
        if (rating != null) {
            holder.ratingBar.setRating(rating.floatValue());
            holder.ratingBar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the rating's space in the layout, unlike the GONE set in bindAd.
            holder.ratingBar.setVisibility(View.INVISIBLE);
        }

        // The error text is hidden before the main image load, which receives it as its error
        // view.
        holder.getErrorText().setVisibility(View.GONE);

        String url = null;
        if (decorator.getIcon() != null) {
            url = decorator.getIcon().toString();
        }

        loadBannerImage(holder.iconView, url, imageDownloader);

        loadImageWithText(holder.imageView, getImageUrl(), holder.getErrorText(), imageDownloader);
        // With no snippet, the subject fills the snippet view; otherwise this method leaves the
        // snippet view's text untouched.
        if (TextUtils.isEmpty(decorator.getSnippet())) {
            holder.snippetView.setText(decorator.getSubject());
        }

        if (!TextUtils.isEmpty(decorator.getAge())) {
            holder.ageView.setVisibility(View.VISIBLE);
            holder.ageView.setText(decorator.getAge());
        } else {
            holder.ageView.setVisibility(View.GONE);
        }

        // A count of 1234 is written as "(1234)"; a zero count leaves the previous text in place.
        if (decorator.getVotesCount() != 0) {
            holder.votesView.setText(String.format("(%d)", decorator.getVotesCount()));
        }

        MediaContent mediaContent = decorator.getMediaContent();

        // Video ads show the media view, hide the image view and get logging lifecycle callbacks;
        // anything else shows the image view instead. The image load above is requested in both
        // cases.
        if (mediaContent != null && mediaContent.hasVideoContent()) {
            float aspectRatio = mediaContent.getAspectRatio();

            log.d(String
                    .format(Locale.getDefault(),
                            "Ad contains a %.2f:1 video asset.",
                            aspectRatio));

            VideoController vc = mediaContent.getVideoController();

            vc.setVideoLifecycleCallbacks(new GoogleVideoController());

            holder.mediaView.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
        } else {
            log.d("Ad does not contain a video content");
            holder.mediaView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
        }

        // Truncation uses a limit of 90 and runs after the snippet may have been replaced by the
        // subject, so the fallback text is truncated too.
        ViewUtils.truncate(holder.snippetView, 90);
        holder.storeView.setText(decorator.getStore());

        decorator.bind(holder, this);
    }

    public static GoogleBigBannerContentProvider create(@NonNull GoogleAdDecorator decorator) {
        return new GoogleBigBannerContentProvider(decorator);
    }

    public GoogleBigBannerContentProvider withBanner(@NonNull AdvertisingBanner banner) {
        // The banner's current provider must not be null here.
        imageDownloader = banner.getCurrentProvider().getType().getAvatarDownloader();
        return this;
    }
}
