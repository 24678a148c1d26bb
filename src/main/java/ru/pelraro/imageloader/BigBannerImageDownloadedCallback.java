/*
 * A banner icon target that shows the icon view when a bitmap arrives and sets it to GONE on
 * failure. Both paths ask the title view for a new layout so it takes or gives back the icon's
 * space. The base class's placeholder handling runs first in both paths.
 */
package ru.pelraro.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

/**
 * Puts the icon of a big banner into its view; an icon that cannot be loaded leaves no gap: its
 * view goes and the title beside it is laid out again without it.
 */
public class BigBannerImageDownloadedCallback extends BaseBitmapDownloadedCallback {
    @NonNull
    private final TextView titleView;

    public BigBannerImageDownloadedCallback(@NonNull ImageView iconView, @NonNull TextView titleView) {
        super(iconView);
        this.titleView = titleView;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        super.onResourceReady(resource, transition);
        // Set visible again because an earlier failed load into the same view may have left it
        // GONE.
        getView().setVisibility(View.VISIBLE);
        // The title's room depends on whether the icon takes space, so the title is measured
        // again.
        titleView.requestLayout();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        getView().setVisibility(View.GONE);
        titleView.requestLayout();
    }
}
