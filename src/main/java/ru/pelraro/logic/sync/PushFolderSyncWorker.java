/*
 * Carries a set of account folders through WorkManager and back. createInputData flattens the
 * entries into two parallel arrays, and doWork rebuilds the set and hands it to the data manager's
 * scheduleFolderSync. PushSyncCommand turns such a set into one mail-page load per folder, in the
 * set's order. SyncEntry's equals and hashCode make repeated login and folder pairs collapse in
 * sets.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorker;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.march.internal.work.WorkResults;
import ru.pelraro.utils.SafetyDependenciesProvider;

/**
 * Background work that syncs the folders a push message named as changed: the data manager runs
 * {@link PushSyncCommand} on the folders of its input ({@link #createInputData}). The Hilt worker
 * factory creates it.
 */
@HiltWorker
public class PushFolderSyncWorker extends Worker {
    /**
     * The page of each folder loaded on a push.
     */
    static final int SYNC_PAGE_SIZE = 10;

    /**
     * The input: the logins and the folder ids of the entries, at the same positions.
     */
    static final String KEY_LOGINS = "logins";
    static final String KEY_FOLDER_IDS = "folder_ids";

    private final Provider<DataManager> dataManager;

    @AssistedInject
    public PushFolderSyncWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters parameters,
                                Provider<DataManager> dataManager, Provider<MailAppAnalytics> analytics,
                                SafetyDependenciesProvider safetyDependencies) {
        super(context, parameters);
        this.dataManager = dataManager;
    }

    /**
     * The input of the sync of these folders.
     */
    @NonNull
    public static Data createInputData(@NonNull Set<SyncEntry> entries) {
        // Both arrays are filled in one pass in the set's iteration order, so position i of each
        // belongs to the same entry; e.g. {(a, 3), (b, 7)} gives logins [a, b] and ids [3, 7].
        // WorkManager Data has a size limit, and build() throws when a large set exceeds it.
        final String[] logins = new String[entries.size()];
        final long[] folderIds = new long[entries.size()];
        int i = 0;
        for (SyncEntry entry : entries) {
            logins[i] = entry.getLogin();
            folderIds[i] = entry.getFolderId();
            i++;
        }
        return new Data.Builder().putStringArray(KEY_LOGINS, logins).putLongArray(KEY_FOLDER_IDS, folderIds).build();
    }

    @NonNull
    @Override
    public Result doWork() {
        final String[] logins = getInputData().getStringArray(KEY_LOGINS);
        final long[] folderIds = getInputData().getLongArray(KEY_FOLDER_IDS);
        // Missing arrays, or arrays of different lengths, cannot be paired back into entries, so
        // the work fails outright instead of retrying.
        if (logins == null || folderIds == null || logins.length != folderIds.length) {
            return Result.failure();
        }
        // LinkedHashSet keeps the stored order and drops repeated login and folder pairs.
        final Set<SyncEntry> entries = new LinkedHashSet<>();
        for (int i = 0; i < logins.length; i++) {
            entries.add(new SyncEntry(logins[i], folderIds[i]));
        }
        // The rebuilt entries go to scheduleFolderSync, and its outcome, through
        // WorkResults.await, becomes the work's Result.
        return WorkResults.await(dataManager.get().scheduleFolderSync(entries));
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
            // Two entries are equal when login and folder id both match; Objects.equals lets a
            // null login match only another null.
            return folderId == that.folderId && Objects.equals(login, that.login);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal entries land in the same
            // set bucket.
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
            // The set is copied into a list so the commands and getEntries share one fixed order;
            // later changes to the caller's set do not reach this command.
            this.entries = new ArrayList<>(entries);
            final CommonDataManager dataManager = CommonDataManager.getInstance(context);
            final SyncCommandBuilder builder = SyncCommandBuilder.from(context);
            for (SyncEntry entry : this.entries) {
                final LoadMailsParams<Long> params = new LoadMailsParams<>(
                        new BaseMailboxContext(new MailboxProfile(entry.getLogin())), dataManager,
                        entry.getFolderId(), 0, SYNC_PAGE_SIZE, 0L, false, false, false);
                // Commands are built and added in the constructor, one per entry, so the folders
                // to load are fixed before the group runs.
                addCommand(builder.buildLoadMails(params));
            }
        }

        public List<SyncEntry> getEntries() {
            // Returns the list itself, in the order the load commands were added; changing it does
            // not change the commands already added.
            return entries;
        }
    }
}
