package ru.pelraro.ui.fragments.mailbox;

/**
 * Why the mail list leaves its edit mode.
 */
public enum DisablingEditModeReason {
    /**
     * The user pressed back.
     */
    BACK_PRESSED,
    /**
     * The last selected item was unselected.
     */
    NOTHING_SELECTED,
    /**
     * The list shows another folder.
     */
    FOLDER_CHANGED
}
