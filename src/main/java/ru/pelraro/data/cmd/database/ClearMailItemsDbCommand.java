/*
 * Deletes all of one account's mail list data inside one database transaction. Threads are found
 * by account, their folder representations are deleted by thread id, then the threads, then the
 * account's messages. Deletion goes through object lists, so the DAOs' object caches drop them
 * too. If any step throws, the transaction rolls back and the SQLException becomes a failed
 * response in the base command.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.util.ReferenceRepoFactory;

/**
 * Deletes the stored mail list items of an account, in one transaction: its messages, its threads
 * and their representations in the folders. They are deleted as objects, so the DAOs' object
 * caches drop them too. The response counts the rows deleted.
 */
public class ClearMailItemsDbCommand extends DatabaseCommandBase<String, MailMessage, String> {
    static final String COL_ACCOUNT = "account";
    static final String COL_MAIL_THREAD = "mail_thread";

    private final ReferenceRepoFactory repoFactory;

    public ClearMailItemsDbCommand(Context context, String account, ReferenceRepoFactory repoFactory) {
        super(context, MailMessage.class, account);
        this.repoFactory = repoFactory;
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> request(@NonNull Dao<MailMessage, String> dao) throws SQLException {
        final SqliteHelper helper = SqliteHelper.from(getContext());
        final Dao<MailThread, String> threads = helper.getDao(MailThread.class);
        final Dao<MailThreadRepresentation, Integer> representations = helper.getDao(MailThreadRepresentation.class);
        final int deleted = TransactionManager.callInTransaction(helper.getConnectionSource(), () -> {
            final List<MailThread> accountThreads = threads.queryForEq(COL_ACCOUNT, getParams());
            final List<String> threadIds = new ArrayList<>();
            for (MailThread thread : accountThreads) {
                threadIds.add(thread.getId());
            }
            int count = 0;
            // Representations and threads are only touched when the account has threads; messages
            // are deleted either way.
            if (!threadIds.isEmpty()) {
                // Representations go first, as they point at the threads through the mail_thread
                // column.
                count += representations.delete(representations.queryBuilder().where().in(COL_MAIL_THREAD, threadIds).query());
                count += threads.delete(accountThreads);
            }
            // The count sums all three deletions: 2 representations, 1 thread and 5 messages give
            // 8.
            count += dao.delete(dao.queryForEq(COL_ACCOUNT, getParams()));
            return count;
        });
        return new AsyncDbHandler.CommonResponse<>(null, deleted);
    }
}
