/*
 * Loads ad images into the views of big banner holders, taking the ImageLoader from the
 * ImageLoaderRepository that Locator finds through the view's context. Each request asks for the
 * view's current height and uses the caller's ImageDownloader.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.mail.R;

import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.imageloader.BigBannerImageDownloadedCallback;
import ru.pelraro.imageloader.ImageDownloader;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.utils.Locator;

public abstract class BigBannerContentProvider<T extends BannersAdapterOld.BigBannerHolder> implements BannerContentProvider<T> {

    /**
     * The callback gets both the icon and the title view, so both are updated from one download.
     */
    protected void loadImageWithText(ImageView iconImage, String iconUrl, TextView titleText, final ImageDownloader imageDownloader) {
        final Context context = iconImage.getContext();
        final ImageLoaderRepository repository = Locator.from(context).locate(ImageLoaderRepository.class);
        ImageLoader imageLoader = repository.getImageLoader();
        // getHeight is 0 until the view has been laid out, so an earlier call requests a zero
        // height.
        imageLoader.load(context, new BigBannerImageDownloadedCallback(iconImage, titleText), iconUrl, iconImage.getHeight(), imageDownloader);
    }

    private void loadImage(ImageView imageView, String url, final ImageDownloader imageDownloader, final boolean showAvatarPlaceholder) {
        final Context context = imageView.getContext();
        final ImageLoaderRepository repository = Locator.from(context).locate(ImageLoaderRepository.class);
        ImageLoader imageLoader = repository.getImageLoader();
        BaseBitmapDownloadedCallback callback = new BaseBitmapDownloadedCallback(imageView);
        // The ad avatar placeholder is set only when asked for; loadBannerImage always asks for
        // it.
        if (showAvatarPlaceholder) {
            callback.setPlaceholder(R.drawable.avatar_ad);
        }
        imageLoader.load(context, callback, url, imageView.getHeight(), imageDownloader);
    }

    protected void loadBannerImage(ImageView image, String imageUrl, ImageDownloader imageDownloader) {
        loadImage(image, imageUrl, imageDownloader, true);
    }
}
