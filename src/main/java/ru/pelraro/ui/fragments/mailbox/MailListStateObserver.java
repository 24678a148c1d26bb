/*
 * Callback that receives the list's new state on each change.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;

/**
 * Told each time the mail list changes its state.
 */
public interface MailListStateObserver {

    void onStateChanged(@NonNull MailListStateManager.State state);
}
