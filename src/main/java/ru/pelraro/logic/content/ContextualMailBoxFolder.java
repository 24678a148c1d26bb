/*
 * Compares folder ids with fixed system-folder ids; the trash id comes from MailBoxFolder and the
 * all-mail id from VirtualFoldersContainer. The overloads that take a folder return false for a
 * null folder or a null id.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * Tells the system folders of an account apart by their ids (the mail server's, the same in every
 * account).
 */
public final class ContextualMailBoxFolder {
    public static final long SPAM_FOLDER_ID = 950L;
    public static final long ARCHIVE_FOLDER_ID = 500010L;
    /**
     * The folder of the mails written on the device that wait to be sent.
     */
    public static final long OUTBOX_FOLDER_ID = 500100L;

    private ContextualMailBoxFolder() {
    }

    public static boolean isTrash(long folderId) {
        return folderId == MailBoxFolder.trashFolderId();
    }

    public static boolean isTrash(@Nullable MailBoxFolder folder) {
        // getId returns a Long, so it is checked for null before it is unboxed for the comparison.
        return folder != null && folder.getId() != null && isTrash(folder.getId());
    }

    public static boolean isOutbox(long folderId) {
        return folderId == OUTBOX_FOLDER_ID;
    }

    public static boolean isSpam(@Nullable MailBoxFolder folder) {
        // Comparing a Long with a long unboxes it, so values are compared, not references.
        return folder != null && folder.getId() != null && folder.getId() == SPAM_FOLDER_ID;
    }

    /**
     * The archive: the folder the server marks as an archive, or the account's archive folder.
     */
    public static boolean isArchiveFolder(@Nullable MailBoxFolder folder) {
        // The server's archive flag is checked first, so an archive folder with a different id
        // still counts as the archive.
        return folder != null && (folder.isArchive() || (folder.getId() != null && folder.getId() == ARCHIVE_FOLDER_ID));
    }

    /**
     * The virtual folder that shows all the account's mail.
     */
    public static boolean isAllMail(@Nullable MailBoxFolder folder) {
        return folder != null && folder.getId() != null && folder.getId() == VirtualFoldersContainer.ALL_MAIL_FOLDER_ID;
    }
}
