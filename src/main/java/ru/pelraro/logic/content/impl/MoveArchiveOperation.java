/*
 * Configures a mails operation whose edit moves the chosen mails to one folder, the archive unless
 * the builder names another. The constructor is private, so the Builder is the only way to make
 * one.
 */
package ru.pelraro.logic.content.impl;

import androidx.annotation.NonNull;

import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.folders.MailsEditor;

/**
 * Moves mails to the archive (the target folder, the archive of their mailbox).
 */
public class MoveArchiveOperation extends AbstractMailsOperation {
    private final long targetFolder;

    private MoveArchiveOperation(@NonNull Builder builder) {
        super(builder);
        targetFolder = builder.targetFolder;
    }

    @NonNull
    @Override
    EditOperation createEdit(@NonNull EditorFactory editorFactory) {
        // Uses the move action with the ids the editor factory gives, and the stored folder as the
        // destination.
        return new EditOperation(MailsEditor.ACTION_MOVE, editorFactory.getIds(), targetFolder, false);
    }

    @NonNull
    @Override
    String getTag() {
        return "MoveArchive";
    }

    public static class Builder extends AbstractBuilder<Builder> {
        /**
         * Defaults to the archive folder id; setTargetFolder replaces it.
         */
        private long targetFolder = FolderGrantsManager.ARCHIVE_FOLDER_ID;

        public Builder setTargetFolder(long targetFolder) {
            this.targetFolder = targetFolder;
            return this;
        }

        public MoveArchiveOperation build() {
            return new MoveArchiveOperation(this);
        }
    }
}
