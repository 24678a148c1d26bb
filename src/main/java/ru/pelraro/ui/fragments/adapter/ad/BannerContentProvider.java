/*
 * The interface is generic in the holder class, so each provider reaches that holder's own view
 * fields without casts.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import androidx.annotation.NonNull;

/**
 * Fills the views of one kind of banner holder with the content of the ad a binder has loaded.
 * A binder keeps one per holder class and binds every one whose class the holder is.
 *
 * @param <H> the holder class it fills
 */
public interface BannerContentProvider<H extends BannersAdapterOld.BannerHolder> {

    void bind(@NonNull H holder);
}
