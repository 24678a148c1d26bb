/*
 * Keeps a process-wide, concurrent map from each shared folder id to its owner, the owner's system
 * folder id and its grants. Registration fills the map and clear empties it, and every query reads
 * from it. A folder id absent from the map is treated as one of the user's own folders, with every
 * grant. resolveFolderId matches owner and system folder id to map a system folder into the same
 * shared mailbox.
 */
package ru.pelraro.glasha.utils;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import ru.pelraro.glasha.domain.enums.GrantsEnum;

/**
 * Knows the folders other users share with the user's account. A shared folder has an id of its
 * own and stands for one of its owner's system folders (the owner's inbox, archive...). The
 * folders are registered as they are loaded.
 */
public final class FolderGrantsManager {
    /**
     * The id of the archive folder.
     */
    public static final long ARCHIVE_FOLDER_ID = 500010L;

    /**
     * A ConcurrentHashMap lets loading threads register folders while others query. An id
     * registered twice keeps only its last registration.
     */
    private static final Map<Long, SharedFolder> SHARED_FOLDERS = new ConcurrentHashMap<>();

    private FolderGrantsManager() {
    }

    /**
     * Registers a shared folder: its id, its owner, and the id of the owner's system folder it
     * stands for.
     */
    public static void registerSharedFolder(long folderId, String owner, long systemFolderId) {
        // Registered this way, the folder holds no grants, so it counts as restricted and
        // isGranted is false for every grant.
        registerSharedFolder(folderId, owner, systemFolderId, EnumSet.noneOf(GrantsEnum.class));
    }

    /**
     * Registers a shared folder with what its owner lets the user do in it.
     */
    public static void registerSharedFolder(long folderId, String owner, long systemFolderId, Set<GrantsEnum> grants) {
        SHARED_FOLDERS.put(folderId, new SharedFolder(owner, systemFolderId, grants));
    }

    /**
     * Whether the user may do that with the mails of the folder: always in the user's own folders,
     * in a shared folder only when its owner granted it.
     */
    public static boolean isGranted(long folderId, GrantsEnum grant) {
        SharedFolder folder = SHARED_FOLDERS.get(folderId);
        // For example, with folder 7 registered with {REPLY}, isGranted(7, REPLY) is true and
        // isGranted(7, REMOVE) is false; an id that was never registered gives true for both.
        return folder == null || folder.grants.contains(grant);
    }

    /**
     * Forgets all shared folders.
     */
    public static void clear() {
        SHARED_FOLDERS.clear();
    }

    public static boolean isSharedFolder(long folderId) {
        return SHARED_FOLDERS.containsKey(folderId);
    }

    /**
     * Whether the folder is shared and its owner withheld some of the grants.
     */
    public static boolean isRestrictedFolder(long folderId) {
        SharedFolder folder = SHARED_FOLDERS.get(folderId);
        // For example, a folder with {WRITE, REPLY} holds 2 of the 12 constants and is restricted,
        // while a shared folder granted every constant is not.
        return folder != null && folder.grants.size() < GrantsEnum.values().length;
    }

    /**
     * What the user may do with the mails of the folder: everything in the user's own folders,
     * in a shared folder what its owner granted.
     */
    public static Set<GrantsEnum> getGrantsForFolder(long folderId) {
        SharedFolder folder = SHARED_FOLDERS.get(folderId);
        // The cast holds because SharedFolder always stores an EnumSet. A copy is returned, so
        // callers cannot change the registered grants through it.
        return folder == null ? EnumSet.allOf(GrantsEnum.class) : EnumSet.copyOf((EnumSet<GrantsEnum>) folder.grants);
    }

    /**
     * Whether the shared folder stands for its owner's archive.
     */
    public static boolean isSharedArchiveFolder(long folderId) {
        SharedFolder folder = SHARED_FOLDERS.get(folderId);
        return folder != null && folder.systemFolderId == ARCHIVE_FOLDER_ID;
    }

    /**
     * The folder of the system folder id in the mailbox the current folder belongs to: in a
     * shared folder, the same owner's shared folder that stands for it (when the owner shares one),
     * else the system folder id itself.
     */
    public static long resolveFolderId(long currentFolderId, long systemFolderId) {
        // For example, with folder 101 (owner o, system folder 1) and folder 102 (owner o,
        // ARCHIVE_FOLDER_ID) registered, resolveFolderId(101, ARCHIVE_FOLDER_ID) gives 102. From
        // an unshared folder, or when o shares no archive, ARCHIVE_FOLDER_ID comes back unchanged.
        SharedFolder current = SHARED_FOLDERS.get(currentFolderId);
        if (current == null) {
            return systemFolderId;
        }
        // Every registered folder is scanned. If the owner has two shared folders for the same
        // system folder, the map's iteration order decides which one is returned.
        for (Map.Entry<Long, SharedFolder> entry : SHARED_FOLDERS.entrySet()) {
            SharedFolder folder = entry.getValue();
            if (folder.owner.equals(current.owner) && folder.systemFolderId == systemFolderId) {
                return entry.getKey();
            }
        }
        return systemFolderId;
    }

    /**
     * One registration: the owner, the system folder it stands for, and its grants, all set at
     * construction.
     */
    private static final class SharedFolder {
        private final String owner;
        private final long systemFolderId;
        private final Set<GrantsEnum> grants;

        SharedFolder(String owner, long systemFolderId, Set<GrantsEnum> grants) {
            this.owner = owner;
            this.systemFolderId = systemFolderId;
            // Copying into a new EnumSet means later changes to the caller's set do not alter the
            // folder. It also makes the EnumSet cast in getGrantsForFolder hold.
            this.grants = EnumSet.noneOf(GrantsEnum.class);
            this.grants.addAll(grants);
        }
    }
}
