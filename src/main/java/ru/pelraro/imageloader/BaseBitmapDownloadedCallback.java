/*
 * A BitmapImageViewTarget with an optional placeholder resource. setPlaceholder chains after
 * construction, and the placeholder is then shown both when a load starts and when it fails.
 */
package ru.pelraro.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Puts a loaded bitmap into an image view; while the image loads, or when it cannot be loaded,
 * the view shows the placeholder when one is set.
 */
public class BaseBitmapDownloadedCallback extends BitmapImageViewTarget {
    /**
     * Stays 0 until setPlaceholder is called; 0 means no placeholder, and showPlaceholder then
     * changes nothing.
     */
    @DrawableRes
    private int placeholderRes;

    public BaseBitmapDownloadedCallback(@NonNull ImageView view) {
        super(view);
    }

    public BaseBitmapDownloadedCallback setPlaceholder(@DrawableRes int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // Called after super, so the resource replaces whatever the base class put in the view.
        showPlaceholder();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        showPlaceholder();
    }

    private void showPlaceholder() {
        if (placeholderRes != 0) {
            getView().setImageResource(placeholderRes);
        }
    }
}
