/*
 * Keeps the context the drawer's options were made with and defines the option rows its sections
 * hold, each a title with an action. Laying out the rows of the sections is left to
 * SectionedListAdapter.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The list of options of a drawer, made of its sections; a row that is an {@link OptionItemInfo}
 * runs its action when pressed.
 */
public class OptionsAdapter extends SectionedListAdapter {
    private final Context context;

    public OptionsAdapter(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    /**
     * An option row: its title and what pressing it does.
     */
    public static class OptionItemInfo {
        private final String title;
        /**
         * Run when the row is pressed.
         */
        private final Runnable action;

        public OptionItemInfo(@NonNull String title, @NonNull Runnable action) {
            this.title = title;
            this.action = action;
        }

        @NonNull
        public String getTitle() {
            return title;
        }

        @NonNull
        public Runnable getAction() {
            return action;
        }

        @NonNull
        @Override
        public String toString() {
            // OptionSection shows each item through String.valueOf, which calls toString, so this
            // title is the text of the option's row.
            return title;
        }
    }
}
