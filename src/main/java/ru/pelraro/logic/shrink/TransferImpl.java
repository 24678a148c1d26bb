/*
 * Removes stored data that has no owner left or has grown too old. transfer collects the logins of
 * the system accounts of the app's type, collects the distinct logins found in the stored mails
 * and folders, and deletes the mail items of every stored login the system no longer has, all in
 * one database transaction. It then walks the cache directory and deletes every file last changed
 * before now minus the retention window. The count returned is the number of logins that were
 * cleaned.
 */
package ru.pelraro.logic.shrink;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import java.io.File;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.logic.cmd.SwitchTransportCleanupCommand;
import ru.pelraro.utils.TimeProvider;

/**
 * Shrinks what the app keeps on the device: the stored mail of accounts that are no longer on the
 * device goes, and so do the cached files older than the retention window.
 */
public class TransferImpl {
    /**
     * Only system accounts of this type count as present, so a login held only by an account of
     * another type is treated as gone.
     */
    private static final String ACCOUNT_TYPE = "com.my.mail";

    private final SqliteHelper helper;
    private final TransferParams params;
    private final Context context;

    public TransferImpl(SqliteHelper helper, TransferParams params, Context context) {
        this.helper = helper;
        this.params = params;
        // The application context is kept so that an activity passed in is not held for the
        // object's whole life.
        this.context = context.getApplicationContext();
    }

    /**
     * Does the shrink; returns the number of accounts whose mail was removed.
     */
    public int transfer() throws SQLException {
        final Set<String> present = new HashSet<>();
        for (Account account : AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE)) {
            present.add(account.name);
        }
        final Set<String> stored = new HashSet<>();
        addAccounts(stored, helper.getDao(MailMessage.class), "account");
        addAccounts(stored, helper.getDao(MailBoxFolder.class), MailBoxFolder.COL_ACCOUNT);
        // Example: the system has a and b and the database holds a and c, so stored becomes {c}
        // and only c is cleaned; a login found only in the folders table still counts.
        stored.removeAll(present);
        // One transaction covers all logins: if any delete throws, callInTransaction rolls back
        // every login's delete and the SQLException leaves transfer before the cache sweep runs.
        TransactionManager.callInTransaction(helper.getConnectionSource(), () -> {
            for (String login : stored) {
                SwitchTransportCleanupCommand.deleteMailItems(helper, login);
            }
            return null;
        });
        // Example: now at day 10 and a 7-day window give a cutoff at day 3; a file changed on day
        // 2 is deleted, and one changed exactly at the cutoff is kept because the test is strictly
        // less than.
        deleteOlderThan(context.getCacheDir(), params.getTimeProvider().getCurrentTimeMillis() - params.getRetentionMillis());
        return stored.size();
    }

    private static <T, ID> void addAccounts(Set<String> logins, Dao<T, ID> dao, String accountColumn) throws SQLException {
        // Only the one column is selected, so each raw row is a one-element array; distinct keeps
        // the result small, and the set merges logins repeated across the two tables anyway.
        final List<String[]> rows = dao.queryBuilder().distinct().selectColumns(accountColumn).queryRaw().getResults();
        for (String[] row : rows) {
            // Rows with no account are skipped, so null never enters the set and never reaches the
            // delete.
            if (row[0] != null) {
                logins.add(row[0]);
            }
        }
    }

    private static void deleteOlderThan(File directory, long oldestKept) {
        // listFiles gives null when the path is not a readable directory, which ends that branch
        // quietly.
        final File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Recurses into subdirectories; the directories themselves are never deleted, even
                // when they end up empty.
                deleteOlderThan(file, oldestKept);
            } else if (file.lastModified() < oldestKept) {
                // The result of delete is not checked: a file that cannot be removed stays where
                // it is and is tried again on the next run.
                file.delete();
            }
        }
    }

    /**
     * The clock and how long what is kept may be, in milliseconds.
     */
    public static class TransferParams {
        private final TimeProvider timeProvider;
        private final long retentionMillis;

        public TransferParams(TimeProvider timeProvider, long retentionMillis) {
            this.timeProvider = timeProvider;
            this.retentionMillis = retentionMillis;
        }

        public TimeProvider getTimeProvider() {
            return timeProvider;
        }

        public long getRetentionMillis() {
            return retentionMillis;
        }
    }
}
