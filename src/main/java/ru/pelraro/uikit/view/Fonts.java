/*
 * Holds font file names as constants, which FontTextView.loadFont turns into family names.
 */
package ru.pelraro.uikit.view;

/**
 * The font files the app ships under assets/fonts.
 */
public final class Fonts {
    public static final String FONT_ROBOTO_MEDIUM = "Roboto-Medium.ttf";
    public static final String ROBOTO_REGULAR_TTF = "Roboto-Regular.ttf";

    private Fonts() {
    }
}
