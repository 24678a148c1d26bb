/*
 * Binds a server-delivered big banner ad to its holder. It shows the rating bar, the icon, the
 * snippet text and the main image, and loads the images with helpers inherited from
 * BigBannerContentProvider and the ad's own avatar downloader.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.ad.mtbanners.MyTargetAd;
import ru.pelraro.ui.fragments.adapter.ad.BigBannerContentProvider;

class BigRbServerBannerContentProvider<T extends MyTargetAd> extends BigBannerContentProvider<RbServerBigBannerHolder> {
    private final T ad;

    protected BigRbServerBannerContentProvider(T ad) {
        this.ad = ad;
    }

    @Override
    public void bind(@NonNull RbServerBigBannerHolder holder) {
        // A negative rating hides the bar. Zero or above is passed to the bar and shows it.
        if ((float) getAd().getRating() >= 0) {
            holder.ratingBar.setRating((float) getAd().getRating());
            holder.ratingBar.setVisibility(View.VISIBLE);
        } else {
            holder.ratingBar.setVisibility(View.GONE);
        }
        // The error text starts hidden and is handed to the image loader along with the image
        // view.
        holder.getErrorText().setVisibility(View.GONE);
        loadBannerImage(holder.iconView, getAd().getIconUrl(), getAd().getAvatarDownloader());
        // The title replaces the snippet only when the description is null or empty; otherwise the
        // snippet is left as it is.
        if (TextUtils.isEmpty(getAd().getDescription())) {
            holder.snippetView.setText(getAd().getTitle());
        }
        loadImageWithText(holder.imageView, getAd().getImageUrl(), holder.getErrorText(), getAd().getAvatarDownloader());
    }

    @NonNull
    protected T getAd() {
        return ad;
    }
}
