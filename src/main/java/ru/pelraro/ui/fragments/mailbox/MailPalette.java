/*
 * Fixed set of values for drawing a mail body. All three are set once in the constructor and never
 * change. The two colours are packed ARGB ints, as their @ColorInt marks say, and the theme flag
 * is stored apart from them.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.ColorInt;

/**
 * The colours a mail body is shown in: whether the dark theme is on, the background colour and
 * the link colour.
 */
public class MailPalette {
    private final boolean darkTheme;
    @ColorInt
    private final int backgroundColor;
    @ColorInt
    private final int linkColor;

    public MailPalette(boolean darkTheme, @ColorInt int backgroundColor, @ColorInt int linkColor) {
        this.darkTheme = darkTheme;
        this.backgroundColor = backgroundColor;
        this.linkColor = linkColor;
    }

    public boolean isDarkTheme() {
        return darkTheme;
    }

    @ColorInt
    public int getBackgroundColor() {
        return backgroundColor;
    }

    @ColorInt
    public int getLinkColor() {
        return linkColor;
    }
}
