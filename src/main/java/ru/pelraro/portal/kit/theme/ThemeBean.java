/*
 * Immutable pair of a theme name and a Background. Both fields are final and set only by the
 * constructor, so a bean never changes after it is built.
 */
package ru.pelraro.portal.kit.theme;

import androidx.annotation.NonNull;

import ru.pelraro.logic.design.Background;

/**
 * A theme a screen is drawn in: the account's theme name and the background it is drawn on.
 */
public class ThemeBean {
    private final String name;
    private final Background background;

    public ThemeBean(@NonNull String name, @NonNull Background background) {
        this.name = name;
        this.background = background;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public Background getBackground() {
        return background;
    }
}
