/*
 * Immutable, serializable input for SyncActionType.CHANGE_MAIL_SNOOZE, which writes folderId and
 * allFolders as "folder_id" and "all_folders".
 */
package ru.pelraro.logic.content.sync;

import java.io.Serializable;

/**
 * An update of the snoozed mails of an account waiting to be sent to the server: of one folder,
 * or of all its folders.
 */
public class UpdateSnoozeParams implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stored even when allFolders is true; the data then carries both.
     */
    private final long folderId;
    /**
     * A null login makes the change belong to the mailbox context's account.
     */
    private final String login;
    private final boolean allFolders;

    public UpdateSnoozeParams(long folderId, String login, boolean allFolders) {
        this.folderId = folderId;
        this.login = login;
        this.allFolders = allFolders;
    }

    public long getFolderId() {
        return folderId;
    }

    public String getLogin() {
        return login;
    }

    public boolean isAllFolders() {
        return allFolders;
    }
}
