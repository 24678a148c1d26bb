package ru.pelraro.ui.fragments.mailbox;

/**
 * Why the mail list enters its edit mode.
 */
public enum EnablingEditModeReason {
    /**
     * An item was long pressed.
     */
    ITEM_LONG_CLICK
}
