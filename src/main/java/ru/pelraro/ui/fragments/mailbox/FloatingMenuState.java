/*
 * Base of the reply menu's states: each subclass keeps the fragment it acts on and sets the menu
 * up when applyState is called.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;

/**
 * A state of the floating reply menu: what its button, its overlay and its items do on a tap.
 */
public abstract class FloatingMenuState {
    @NonNull
    protected final ReplyMenuFragment fragment;

    protected FloatingMenuState(@NonNull ReplyMenuFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sets the menu's views up for the state.
     */
    public abstract void applyState();
}
