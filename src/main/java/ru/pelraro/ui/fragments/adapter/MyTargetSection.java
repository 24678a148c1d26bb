/*
 * An immutable pair of a section's id and title, both non-null; the sections adapter shows only
 * the title.
 */
package ru.pelraro.ui.fragments.adapter;

import androidx.annotation.NonNull;

/**
 * A section of myTarget app-wall ads shown in the folders drawer: its id and its title.
 */
public class MyTargetSection {
    @NonNull
    private final String id;
    @NonNull
    private final String title;

    public MyTargetSection(@NonNull String id, @NonNull String title) {
        this.id = id;
        this.title = title;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getTitle() {
        return title;
    }
}
