/*
 * Each constant carries the colour resource its background is drawn with; DEFAULT is the only one.
 */
package ru.pelraro.logic.design;

import androidx.annotation.ColorRes;

import com.my.mail.R;

/**
 * The backgrounds a screen's theme is drawn on.
 */
public enum Background {
    DEFAULT(R.color.portal_background);

    @ColorRes
    private final int colorRes;

    Background(@ColorRes int colorRes) {
        this.colorRes = colorRes;
    }

    @ColorRes
    public int getColorRes() {
        return colorRes;
    }
}
