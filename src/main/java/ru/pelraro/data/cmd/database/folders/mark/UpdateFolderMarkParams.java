/*
 * Holds the folders and the mark operation for a folder mark update. create copies the folder
 * list, so later changes to the caller's list do not reach it.
 */
package ru.pelraro.data.cmd.database.folders.mark;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.cmd.MarkOperation;

/**
 * What to mark in folders: the folders and the mark operation applied to all their mails.
 */
public class UpdateFolderMarkParams {
    private final List<MailBoxFolder> folders;
    private final MarkOperation operation;

    /**
     * Private, so every instance goes through create and its copy.
     */
    private UpdateFolderMarkParams(List<MailBoxFolder> folders, MarkOperation operation) {
        this.folders = folders;
        this.operation = operation;
    }

    public static UpdateFolderMarkParams create(List<MailBoxFolder> folders, MarkOperation operation) {
        // The copy is shallow and the folder objects are shared; getFolders returns this copy
        // itself, so changes made through it are seen by every holder.
        return new UpdateFolderMarkParams(new ArrayList<>(folders), operation);
    }

    public List<MailBoxFolder> getFolders() {
        return folders;
    }

    public MarkOperation getOperation() {
        return operation;
    }
}
