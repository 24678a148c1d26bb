/*
 * Builds the client-side virtual folders and recognises their ids. Each has a fixed negative id
 * and a name resource at the same index. withVirtualFolders appends them to an account's folder
 * list, getFolder builds one unnamed by id, and isVirtual tests an id or a folder.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * The virtual folders: folders the server does not have, each showing mail of all the account's
 * folders picked by one rule (all of it, the unread, the flagged). Their ids are negative, so they
 * never meet a server folder's id.
 */
public final class VirtualFoldersContainer {
    public static final long ALL_MAIL_FOLDER_ID = -10L;
    public static final long UNREAD_FOLDER_ID = -11L;
    public static final long FLAGGED_FOLDER_ID = -12L;

    /**
     * IDS and NAMES are parallel arrays, and their index order is also the order in which the
     * folders are appended.
     */
    private static final long[] IDS = {ALL_MAIL_FOLDER_ID, UNREAD_FOLDER_ID, FLAGGED_FOLDER_ID};
    private static final int[] NAMES = {com.my.mail.R.string.virtual_folder_all_mail,
            com.my.mail.R.string.virtual_folder_unread, com.my.mail.R.string.virtual_folder_flagged};

    private VirtualFoldersContainer() {
    }

    /**
     * A linear scan over the three ids. Any other value, positive or negative, gives false.
     */
    public static boolean isVirtual(long folderId) {
        for (long id : IDS) {
            if (id == folderId) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVirtual(@Nullable MailBoxFolder folder) {
        // A folder that is null, or has a null id, is never virtual.
        return folder != null && folder.getId() != null && isVirtual(folder.getId());
    }

    /**
     * The virtual folder with the id, unnamed; null when the id is not a virtual folder's.
     */
    @Nullable
    public static MailBoxFolder getFolder(long folderId) {
        // The name and account are left null, so callers needing a label or owner must fill them
        // in.
        return isVirtual(folderId) ? create(folderId, null, null) : null;
    }

    /**
     * The folders followed, when enabled, by the virtual folders of the folders' account. The
     * given list is not changed.
     */
    @NonNull
    public static List<MailBoxFolder> withVirtualFolders(Context context, boolean enabled, @NonNull List<MailBoxFolder> folders) {
        // The result is always a new list, so the caller's list stays as it was.
        final List<MailBoxFolder> result = new ArrayList<>(folders);
        if (enabled) {
            // The account comes from the first folder. With two folders and enabled true, the
            // result is those two followed by all mail, unread and flagged. An empty list gives
            // three virtual folders with no account.
            final String account = folders.isEmpty() ? null : folders.get(0).getAccountName();
            for (int i = 0; i < IDS.length; i++) {
                result.add(create(IDS[i], context.getString(NAMES[i]), account));
            }
        }
        return result;
    }

    private static MailBoxFolder create(long id, @Nullable String name, @Nullable String account) {
        final MailBoxFolder folder = new MailBoxFolder();
        folder.setId(id);
        folder.setName(name);
        folder.setAccountName(account);
        return folder;
    }
}
