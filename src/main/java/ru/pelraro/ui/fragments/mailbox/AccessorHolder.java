package ru.pelraro.ui.fragments.mailbox;

/**
 * A screen that runs the access checks (account, folder, permissions) for its fragments.
 */
public interface AccessorHolder {

    /**
     * Whether the checks allowed the screen's content to be shown.
     */
    boolean isAccessGranted();
}
