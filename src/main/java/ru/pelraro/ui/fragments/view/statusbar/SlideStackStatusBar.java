/*
 * An enum that pairs a status bar colour resource with whether the icons on it should be dark. Its
 * only value, DEFAULT, is what StatusBarConfigurator uses when no look is given.
 */
package ru.pelraro.ui.fragments.view.statusbar;

import androidx.annotation.ColorRes;

import com.my.mail.R;

/**
 * The looks of the status bar of the mail screens.
 */
public enum SlideStackStatusBar {
    DEFAULT(R.color.portal_background, true);

    @ColorRes
    private final int colorRes;
    private final boolean darkIcons;

    SlideStackStatusBar(@ColorRes int colorRes, boolean darkIcons) {
        this.colorRes = colorRes;
        this.darkIcons = darkIcons;
    }

    @ColorRes
    public int getColorRes() {
        return colorRes;
    }

    public boolean hasDarkIcons() {
        return darkIcons;
    }
}
