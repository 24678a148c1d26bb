/*
 * Static helper, never instantiated, that sets a colour int as the tint of a drawable through
 * DrawableCompat, wrapping the drawable first.
 */
package ru.pelraro.ui.fragments.adapter.metathreads;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints icons with a colour.
 */
public final class Colorizer {

    private Colorizer() {
    }

    public static void colorize(Drawable drawable, @ColorInt int color) {
        DrawableCompat.setTint(DrawableCompat.wrap(drawable), color);
    }
}
