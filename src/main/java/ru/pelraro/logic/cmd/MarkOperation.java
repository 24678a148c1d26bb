package ru.pelraro.logic.cmd;

/**
 * A change of a mark on mail items: which mark and whether it is set or taken off.
 */
public enum MarkOperation {
    /**
     * Sets the flag (the important mark) on the items.
     */
    FLAG_SET,
    /**
     * Takes the flag off.
     */
    FLAG_UNSET,
    /**
     * Sets the unread mark, so the items read as new.
     */
    UNREAD_SET,
    /**
     * Takes the unread mark off, so the items read as read.
     */
    UNREAD_UNSET
}
