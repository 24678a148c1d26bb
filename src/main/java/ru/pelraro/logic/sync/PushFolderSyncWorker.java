package ru.pelraro.logic.sync;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandGroup;

/**
 * The sync of the folders a push message named as changed.
 */
public final class PushFolderSyncWorker {
    /**
     * The page of each folder loaded on a push.
     */
    static final int SYNC_PAGE_SIZE = 10;

    private PushFolderSyncWorker() {
    }

    /**
     * A folder of an account to sync.
     */
    public static final class SyncEntry {
        private final String login;
        private final long folderId;

        public SyncEntry(String login, long folderId) {
            this.login = login;
            this.folderId = folderId;
        }

        public String getLogin() {
            return login;
        }

        public long getFolderId() {
            return folderId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SyncEntry)) return false;
            final SyncEntry that = (SyncEntry) o;
            return folderId == that.folderId && Objects.equals(login, that.login);
        }

        @Override
        public int hashCode() {
            return Objects.hash(login, folderId);
        }

        @Override
        public String toString() {
            return "SyncEntry{" + login + ", " + folderId + '}';
        }
    }

    /**
     * Loads the first page of each folder from the server, one folder after another; the new mails
     * are taken in and the ones already stored are updated.
     */
    public static class PushSyncCommand extends CommandGroup {
        private final List<SyncEntry> entries;

        public PushSyncCommand(Context context, Set<SyncEntry> entries) {
            this.entries = new ArrayList<>(entries);
            final CommonDataManager dataManager = CommonDataManager.getInstance(context);
            final SyncCommandBuilder builder = SyncCommandBuilder.from(context);
            for (SyncEntry entry : this.entries) {
                final LoadMailsParams<Long> params = new LoadMailsParams<>(
                        new BaseMailboxContext(new MailboxProfile(entry.getLogin())), dataManager,
                        entry.getFolderId(), 0, SYNC_PAGE_SIZE, 0L, false, false, false);
                addCommand(builder.c(params));
            }
        }

        public List<SyncEntry> getEntries() {
            return entries;
        }
    }
}
