/*
 * Holds the number of mails, fixed at construction and read back through getCount.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * The undo texts for an edit operation on a number of mails.
 */
public class MailsUndoStringProvider implements UndoStringProvider {
    private final int count;

    public MailsUndoStringProvider(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
