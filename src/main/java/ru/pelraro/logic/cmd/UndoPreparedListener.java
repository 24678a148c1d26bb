package ru.pelraro.logic.cmd;

/**
 * Told that an edit operation on mails can be undone, so the undo can be offered.
 */
public interface UndoPreparedListener {
}
