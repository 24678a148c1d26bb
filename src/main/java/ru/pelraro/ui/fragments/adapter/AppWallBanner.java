/*
 * Immutable value holding the title and URL of one app-wall ad; toString returns the title alone,
 * so anything that prints the object shows only its title.
 */
package ru.pelraro.ui.fragments.adapter;

import androidx.annotation.NonNull;

/**
 * An ad of an app-wall section: its title and the address it opens.
 */
public class AppWallBanner {
    private final String title;
    private final String url;

    public AppWallBanner(@NonNull String title, @NonNull String url) {
        this.title = title;
        this.url = url;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    @NonNull
    @Override
    public String toString() {
        return title;
    }
}
