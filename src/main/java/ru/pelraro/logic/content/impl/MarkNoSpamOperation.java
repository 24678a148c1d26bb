/*
 * Not-spam operation: its builder adds only build(), and the base class's execute shows the dialog
 * for its edit under the tag "MarkNoSpam".
 */
package ru.pelraro.logic.content.impl;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.folders.MailsEditor;

/**
 * Marks mails in the spam folder as not spam: they go back to the inbox.
 */
public class MarkNoSpamOperation extends AbstractMailsOperation {
    /**
     * Folder id 0 is taken here as the inbox; BaseMailboxContext also uses 0 as its default
     * folder.
     */
    private static final long INBOX_FOLDER_ID = 0L;

    /**
     * Private, so instances come only from Builder.build().
     */
    private MarkNoSpamOperation(@NonNull Builder builder) {
        super(builder);
    }

    @NonNull
    @Override
    EditOperation createEdit(@NonNull EditorFactory editorFactory) {
        // removeLocally is false, so the mails are moved to the inbox rather than removed.
        return new EditOperation(MailsEditor.ACTION_UNSPAM, editorFactory.getIds(), INBOX_FOLDER_ID, false);
    }

    @NonNull
    @Override
    String getTag() {
        return "MarkNoSpam";
    }

    public static class Builder extends AbstractBuilder<Builder> {
        public MarkNoSpamOperation build() {
            return new MarkNoSpamOperation(this);
        }
    }
}
