/*
 * Holds the folders to move and the destination folder id. create copies the folder list, so later
 * changes to the caller's list do not reach it.
 */
package ru.pelraro.data.cmd.database.folders.move;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * What to move: the folders and the id of the folder they go into.
 */
public class UpdateFolderMoveParams {
    private final List<MailBoxFolder> folders;
    private final long destinationFolderId;

    private UpdateFolderMoveParams(List<MailBoxFolder> folders, long destinationFolderId) {
        this.folders = folders;
        this.destinationFolderId = destinationFolderId;
    }

    public static UpdateFolderMoveParams create(List<MailBoxFolder> folders, long destinationFolderId) {
        // The copy is shallow: the folder objects themselves are shared with the caller.
        return new UpdateFolderMoveParams(new ArrayList<>(folders), destinationFolderId);
    }

    public List<MailBoxFolder> getFolders() {
        return folders;
    }

    public long getDestinationFolderId() {
        return destinationFolderId;
    }
}
