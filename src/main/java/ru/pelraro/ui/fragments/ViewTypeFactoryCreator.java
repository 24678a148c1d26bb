package ru.pelraro.ui.fragments;

import androidx.annotation.NonNull;

import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;

/**
 * Makes the row factory of a mail list adapter for the way the list is drawn.
 */
public interface ViewTypeFactoryCreator {

    /**
     * @param adapter the adapter whose rows the factory makes; the factory may read its settings
     */
    @NonNull
    ViewTypeFactory create(@NonNull BaseMailMessagesAdapter<?> adapter);
}
