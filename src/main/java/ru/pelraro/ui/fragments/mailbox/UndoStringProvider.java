package ru.pelraro.ui.fragments.mailbox;

/**
 * Gives the texts of the undo offer shown after an edit operation on mail items.
 */
public interface UndoStringProvider {
}
