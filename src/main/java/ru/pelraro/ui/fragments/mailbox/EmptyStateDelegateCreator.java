/*
 * Single-method factory that the mail list calls to get a non-null empty state delegate.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;

import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegate;

/**
 * Makes the empty state delegate of the mail list for the way the list is drawn.
 */
public interface EmptyStateDelegateCreator {

    @NonNull
    EmptyStateDelegate create();
}
