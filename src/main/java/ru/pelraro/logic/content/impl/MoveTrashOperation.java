/*
 * Configures a mails operation whose edit moves the chosen mails to the trash folder, or to
 * another folder the builder names. The constructor is private, so only the Builder creates it.
 */
package ru.pelraro.logic.content.impl;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.folders.MailsEditor;

/**
 * Moves mails to the trash (the destination folder, the trash of their mailbox).
 */
public class MoveTrashOperation extends AbstractMailsOperation {
    private final long destinationFolderId;

    private MoveTrashOperation(@NonNull Builder builder) {
        super(builder);
        destinationFolderId = builder.destinationFolderId;
    }

    @NonNull
    @Override
    EditOperation createEdit(@NonNull EditorFactory editorFactory) {
        // Same move action as the archive operation; only the destination folder id differs.
        return new EditOperation(MailsEditor.ACTION_MOVE, editorFactory.getIds(), destinationFolderId, false);
    }

    @NonNull
    @Override
    String getTag() {
        return "MoveTrash";
    }

    public static class Builder extends AbstractBuilder<Builder> {
        /**
         * The default is read from MailBoxFolder.trashFolderId() each time a Builder is created,
         * not once per class.
         */
        private long destinationFolderId = MailBoxFolder.trashFolderId();

        public Builder setDestinationFolderId(long destinationFolderId) {
            this.destinationFolderId = destinationFolderId;
            return this;
        }

        public MoveTrashOperation build() {
            return new MoveTrashOperation(this);
        }
    }
}
