/*
 * Fills a parallax banner holder. It picks the portrait or landscape image by the current
 * orientation and loads it only when the URL changed or the view has no picture. While loading it
 * shows a progress view, then fades the image in over one second. The parallax content height
 * comes from measured mail-list item heights multiplied by the banner's configured place count.
 * The close button's visibility follows the banner.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

import ru.pelraro.data.entities.ad.AdsParallaxImage;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.ui.fragments.adapter.ad.BannerContentProvider;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.view.MailItemBuilder;
import ru.pelraro.utils.Locator;

public class ParallaxBannerContentProvider implements BannerContentProvider<ParallaxBannerHolder> {
    private Context context;
    private AdvertisingBanner banner;
    /**
     * Measured heights of one mail item with the new theme and without it; 0 means not yet
     * measured.
     */
    private int itemHeight;
    private int compatItemHeight;
    private ImageLoader imageLoader;

    private ParallaxBannerContentProvider(@NonNull Context context, @NonNull AdvertisingBanner banner) {
        this.context = context;
        this.banner = banner;
        imageLoader = Locator.from(context).locate(ImageLoaderRepository.class).getImageLoader();
    }

    // Height of the parallax window: the number of mail list places it spans times one item's height
    private int calculateContentHeight(LayoutInflater inflater) {
        // Both heights are measured together on first use. If the measurement gives 0, they are
        // measured again on the next call.
        if (itemHeight == 0) {
            itemHeight = measureHeight(createItemView(true));
            compatItemHeight = measureHeight(createItemView(false));
        }

        int placesCount;
        int height;
        // Compat mode means the new design is off. It uses the compat place count and the item
        // built without the new theme.
        if (isCompatMode()) {
            placesCount = banner.getParallaxCompatPlaces();
            height = compatItemHeight;
        } else {
            placesCount = banner.getParallaxPlaces();
            height = itemHeight;
        }

        // For example, 3 places with items 72 px high give a content height of 216 px.
        return placesCount * height;
    }

    private View createItemView(boolean isNewTheme) {
        MailItemBuilder mailItemBuilder = new MailItemBuilder(context).prepare();
        if (isNewTheme) {
            mailItemBuilder.withNewTheme();
        }
        return mailItemBuilder.build();
    }

    private boolean isCompatMode() {
        return !BaseSettingsActivity.isNewDesignEnabled(context);
    }

    @Nullable
    private AdsParallaxImage getParallaxImage() {
        AdsParallaxImage parallaxImage;
        // Any orientation other than portrait, including undefined, uses the landscape image.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            parallaxImage = banner.getCurrentProvider().getParallaxPortraitImage();
        } else {
            parallaxImage = banner.getCurrentProvider().getParallaxLandscapeImage();
        }
        return parallaxImage;
    }

    private void showImageFadeIn(ParallaxBannerHolder holder) {
        holder.progressText.setVisibility(View.INVISIBLE);
        holder.progressView.setVisibility(View.INVISIBLE);
        // Alpha is set to 0 before the view is made visible, so the image appears only through the
        // fade.
        holder.parallaxView.setAlpha(0f);
        holder.parallaxView.setVisibility(View.VISIBLE);

        holder.parallaxView.animate()
                .alpha(1f)
                .setDuration(1000L)
                .start();
    }

    private int measureHeight(View itemView) {
        // Both specs are UNSPECIFIED, so the item is measured at its natural size with no parent
        // limits.
        itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return itemView.getMeasuredHeight();
    }

    private void showLoading(ParallaxBannerHolder holder) {
        holder.progressText.setVisibility(View.VISIBLE);
        holder.progressView.setVisibility(View.VISIBLE);
        holder.parallaxView.setVisibility(View.INVISIBLE);
    }

    public void release(@NonNull ParallaxBannerHolder holder) {
        // Cancelling first keeps a pending load from finishing into the view after it is cleared.
        imageLoader.cancel(holder.parallaxImage);
        holder.parallaxImage.setImageDrawable(null);
    }

    @Override
    public void bind(@NonNull ParallaxBannerHolder holder) {
        AdsParallaxImage parallaxImage = getParallaxImage();
        // The last loaded URL is kept in the holder's extras, so it survives rebinding the same
        // holder.
        String lastImageUrl = holder.getExtras().getString("last_image_url");

        if (parallaxImage != null && parallaxImage.getUrl() != null) {
            // A reload happens when the URL differs or the view is empty, for example after
            // release cleared it; the same URL with a picture present is left alone.
            boolean notLoadedYet = !parallaxImage.getUrl().equals(lastImageUrl) || holder.parallaxImage.getDrawable() == null;
            if (notLoadedYet) {
                holder.getExtras().putString("last_image_url", parallaxImage.getUrl());

                showLoading(holder);
                imageLoader.load(context, new BaseBitmapDownloadedCallback(holder.parallaxImage) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        showImageFadeIn(holder);
                        super.onResourceReady(resource, transition);
                    }
                }, parallaxImage.getUrl(), holder.parallaxImage.getHeight(), banner.getCurrentProvider().getType().getAvatarDownloader());
            }
        } else {
            // With no image or no URL, the view is cleared, but the stored last URL stays.
            holder.parallaxImage.setImageDrawable(null);
        }

        LayoutInflater inflater = LayoutInflater.from(holder.parallaxImage.getContext());

        holder.parallaxView.setContentHeight(calculateContentHeight(inflater));
        holder.closeButton.setVisibility(getCloseButtonVisibility());
    }

    public static ParallaxBannerContentProvider create(@NonNull Context context,
                                                       @NonNull AdvertisingBanner banner) {
        return new ParallaxBannerContentProvider(context, banner);
    }

    private int getCloseButtonVisibility() {
        return banner.canBeClosedAlt() ? View.VISIBLE : View.GONE;
    }
}
