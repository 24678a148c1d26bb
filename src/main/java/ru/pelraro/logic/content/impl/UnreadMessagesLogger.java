/*
 * Captures a data manager, a folder id and a profile at construction. On logUnreadCounts it builds
 * one debug line from the account's unread total and the cached folder's unread count.
 */
package ru.pelraro.logic.content.impl;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Writes to the app log how much unread mail the profile's account has: in all, and in the given
 * folder when its folders are cached.
 */
@LogConfig(logLevel = Level.D, logTag = "UnreadMessagesLogger")
public class UnreadMessagesLogger {
    private static final Log LOG = Log.getLog(UnreadMessagesLogger.class);

    private final CommonDataManager dataManager;
    private final long folderId;
    @Nullable
    private final MailboxProfile profile;

    public UnreadMessagesLogger(CommonDataManager dataManager, long folderId, @Nullable MailboxProfile profile) {
        this.dataManager = dataManager;
        this.folderId = folderId;
        this.profile = profile;
    }

    /**
     * Writes the counts; without a profile there is nothing to write.
     */
    public void logUnreadCounts() {
        // A profile with no login is skipped as well, because both lookups are keyed by login.
        if (profile == null || profile.getLogin() == null) {
            return;
        }
        final String login = profile.getLogin();
        // Looks the folder up in the folder cache by id and login; it is null when not cached,
        // which drops the folder part of the line.
        final MailBoxFolder folder = dataManager.getMailCache().getFoldersCache().getForAccount(folderId, login);
        // For example, "Unread in account a@b: 5, in folder 3: 2", or only the first part when the
        // folder is not cached.
        LOG.d("Unread in account " + login + ": " + dataManager.getAccountUnreadCount(login)
                + (folder == null ? "" : ", in folder " + folderId + ": " + folder.getUnreadMessagesCount()));
    }
}
