package ru.pelraro.logic.content;

/**
 * An item of a mail list (a message, a thread, a row of some other kind). ID is the type of the
 * item's id.
 */
public interface MailListItem<ID> {
}
