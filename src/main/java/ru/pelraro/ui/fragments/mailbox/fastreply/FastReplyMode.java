/*
 * Four modes: BOTH offers the carousel of CAROUSEL_ONLY together with the editor of EDIT_ONLY.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply;

/**
 * How a mail can be answered fast from the read screen: not at all, with the smart replies
 * carousel, with a short reply editor, or both.
 */
public enum FastReplyMode {
    NONE,
    CAROUSEL_ONLY,
    EDIT_ONLY,
    BOTH
}
