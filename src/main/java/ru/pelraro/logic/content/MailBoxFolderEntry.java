/*
 * Wraps one folder and reads its id, name and unread count from it on each call, keeping no
 * copies, so the entry shows whatever the folder object holds at that moment.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * A folder as a row of a folder list: the folder, its name and its unread count.
 */
public class MailBoxFolderEntry {
    private final MailBoxFolder folder;

    public MailBoxFolderEntry(@NonNull MailBoxFolder folder) {
        this.folder = folder;
    }

    @NonNull
    public MailBoxFolder getFolder() {
        return folder;
    }

    public long getId() {
        return folder.getId();
    }

    public String getName() {
        return folder.getName();
    }

    public int getUnreadCount() {
        return folder.getUnreadCount();
    }
}
