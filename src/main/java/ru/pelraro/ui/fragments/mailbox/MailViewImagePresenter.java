/*
 * Contract for a presenter that decides when a mail's images load. It has lifecycle hooks and a
 * saved state, so a user's request to show images survives recreation.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;

/**
 * Loads the images of the mail shown, by themselves or when the user asks.
 */
public interface MailViewImagePresenter {
    void loadImages();

    void showImages();

    void onResume();

    void onDestroy();

    @NonNull
    MailViewImagePresenterImpl.State saveState();

    void restoreState(@NonNull MailViewImagePresenterImpl.State state);
}
