/*
 * Each call makes a new FolderUndoListener that holds a folder id: the given one for a move, and
 * INBOX_FOLDER_ID for a mail marked as not spam. The listener only keeps that id and returns it.
 */
package ru.pelraro.ui.dialogs;

import androidx.annotation.NonNull;

import java.io.Serializable;

import ru.pelraro.logic.cmd.UndoPreparedListener;

/**
 * The undo listeners of the read screen: each knows the folder the mail went to (the inbox for a
 * mail marked as not spam), which an undo takes it back from.
 */
public class UndoListenerMailViewFabric extends UndoListenerFabric {
    private static final long serialVersionUID = 1L;
    private static final long INBOX_FOLDER_ID = 0L;

    @NonNull
    @Override
    public UndoPreparedListener getForFolder(long folderId) {
        return new FolderUndoListener(folderId);
    }

    @NonNull
    @Override
    public UndoPreparedListener getNotSpamListener() {
        return new FolderUndoListener(INBOX_FOLDER_ID);
    }

    /**
     * The undo listener of mails that went to a folder.
     */
    public static class FolderUndoListener implements UndoPreparedListener, Serializable {
        private static final long serialVersionUID = 1L;
        private final long folderId;

        /**
         * Package-private, so only code in this package, such as the fabric, creates these.
         */
        FolderUndoListener(long folderId) {
            this.folderId = folderId;
        }

        public long getFolderId() {
            return folderId;
        }
    }
}
