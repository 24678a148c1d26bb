/*
 * A single-method interface that styles a banner holder of type H when apply is called with it.
 */
package ru.pelraro.ui.fragments.adapter.ad.style;

import androidx.annotation.NonNull;

import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;

/**
 * Applies the look an ad provider asks for (colours, paddings, avatar) to one kind of banner
 * holder. A binder keeps one per holder class and applies every one whose class the holder is.
 *
 * @param <H> the holder class it styles
 */
public interface BannerStylist<H extends BannersAdapterOld.BannerHolder> {

    void apply(@NonNull H holder);
}
