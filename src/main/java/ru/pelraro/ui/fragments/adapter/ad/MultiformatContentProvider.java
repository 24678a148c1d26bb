/*
 * Binds an AdsProvider's ad into a RbMtMultiformatHolder. The text goes through
 * MultiformatFiller.fillText. The image goes through MultiformatFiller.loadImage, with the
 * provider type's avatar downloader and a callback tied to the holder's image view.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.ui.fragments.adapter.ad.rb.RbMtMultiformatHolder;
import ru.pelraro.ui.fragments.adapter.ad.utils.MultiformatFiller;

/**
 * Fills a multiformat banner from the ad its provider carries: title, call to action and image.
 */
public class MultiformatContentProvider implements BannerContentProvider<RbMtMultiformatHolder> {
    @NonNull
    private final AdsProvider ad;

    public MultiformatContentProvider(@NonNull AdsProvider ad) {
        this.ad = ad;
    }

    @Override
    public void bind(@NonNull RbMtMultiformatHolder holder) {
        // fillText never receives null: a missing title or call to action is passed as an empty
        // string.
        MultiformatFiller.INSTANCE.fillText(holder, nonNull(ad.getTitle()), nonNull(ad.getCtaTitle()));
        MultiformatFiller.INSTANCE.loadImage(holder, ad.getImageUrl(), ad.getType().getAvatarDownloader(),
                new BaseBitmapDownloadedCallback(holder.imageView));
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
