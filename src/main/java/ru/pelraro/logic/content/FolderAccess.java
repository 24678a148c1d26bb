/*
 * Holds the failure thrown when a folder is closed with a password; the exception carries the
 * folder so a screen can ask for its password.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * Access to a mail folder: a folder whose access is restricted (closed with a password) has to be
 * opened before its content is used.
 */
public final class FolderAccess {

    private FolderAccess() {
    }

    /**
     * Thrown for a folder whose access is restricted.
     */
    public static class FolderAccessException extends AccessibilityException {
        private final MailBoxFolder folder;

        public FolderAccessException(@NonNull MailBoxFolder folder) {
            // The message names only the folder's id.
            super("Access to folder " + folder.getId() + " is restricted");
            this.folder = folder;
        }

        @NonNull
        public MailBoxFolder getFolder() {
            return folder;
        }
    }
}
