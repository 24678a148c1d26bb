/*
 * Styles an avatar holder by loading an avatar image into its avatarView. The banner's current
 * provider picks the downloader, and the view's current height is the requested size. Build it
 * with create, set the URL with the chained setAvatarUrl, then call apply.
 */
package ru.pelraro.ui.fragments.adapter.ad.style;

import android.content.Context;

import androidx.annotation.NonNull;

import com.my.mail.R;

import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.utils.Locator;

public class AvatarBannerStylist implements BannerStylist<BannersAdapterOld.AvatarHolder> {
    @NonNull private final AdvertisingBanner banner;
    /**
     * Set through setAvatarUrl; apply reads it at call time, so the URL has to be set before
     * apply.
     */
    private String avatarUrl = "";

    private AvatarBannerStylist(@NonNull AdvertisingBanner banner) {
        this.banner = banner;
    }

    private void loadAvatar(BannersAdapterOld.AvatarHolder holder) {
        Context context = holder.itemView.getContext();
        final ImageLoader imageLoader = Locator.from(context).locate(ImageLoaderRepository.class).getImageLoader();
        // The callback is bound to avatarView and given avatar_ad as its placeholder.
        final BaseBitmapDownloadedCallback callback = new BaseBitmapDownloadedCallback(holder.avatarView);
        callback.setPlaceholder(R.drawable.avatar_ad);
        // getHeight is 0 until the view has been laid out, so the requested size depends on when
        // apply runs.
        imageLoader.load(context, callback, avatarUrl,
                holder.avatarView.getHeight(), getCurrentProvider().getType().getAvatarDownloader());
    }

    public static AvatarBannerStylist create(@NonNull AdvertisingBanner banner) {
        return new AvatarBannerStylist(banner);
    }

    private AdsProvider getCurrentProvider() {
        return banner.getCurrentProvider();
    }

    @Override
    public void apply(BannersAdapterOld.AvatarHolder holder) {
        loadAvatar(holder);
    }

    /**
     * Returns this so the call chains after create.
     */
    public AvatarBannerStylist setAvatarUrl(@NonNull String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }
}
