/*
 * Checks ids against the spam and trash folders by delegating to ContextualMailBoxFolder, so both
 * classes always use the same ids.
 */
package ru.pelraro.logic.content;

/**
 * Matches folder ids against the system folders whose mail is not synced.
 */
public final class FolderMatcher {

    private FolderMatcher() {
    }

    /**
     * Whether the id is the spam folder's.
     */
    public static boolean isSpam(long folderId) {
        return folderId == ContextualMailBoxFolder.SPAM_FOLDER_ID;
    }

    /**
     * Whether the id is the trash folder's.
     */
    public static boolean isTrash(long folderId) {
        return ContextualMailBoxFolder.isTrash(folderId);
    }
}
