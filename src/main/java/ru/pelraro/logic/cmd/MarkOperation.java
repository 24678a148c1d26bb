package ru.pelraro.logic.cmd;

/**
 * A change of a mark on mail items: which mark and whether it is set or taken off.
 */
public enum MarkOperation {
    /**
     * Takes the unread mark off, so the items read as read.
     */
    UNREAD_UNSET
}
