/*
 * Deletes the mails stored for the params' login whose folder id is in the given list, together
 * with the message labels that point at them, but only when the folders are marked as not synced.
 * The constructor packs the mailbox login and both lists into Params. The request method then runs
 * on the MailMessage DAO and answers with a response whose count is the number of mails deleted,
 * or 0 when it returns early. Folder names travel in Params, but the request method reads only the
 * ids.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MessageLabel;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;

/**
 * Applies the sync state of some of the account's folders (the spam-like ones the user chose) to
 * the stored mail: when they are no longer synced, their stored mails are removed, with their
 * labels; when they are synced, nothing is removed and the next sync fills them. The response
 * holds the number of mails removed.
 */
public class RemoveSpamMessagesCommand extends DatabaseCommandBase<RemoveSpamMessagesCommand.Params, MailMessage, String> {

    /**
     * isState becomes Params.synced. Every entry of folderIds must be a decimal number, because
     * the request method parses each one to a long.
     */
    public RemoveSpamMessagesCommand(Context context, MailboxContext mailboxContext, List<String> folderIds,
                                     List<String> folders, boolean isState) {
        super(context, MailMessage.class, new Params(MailboxContextUtil.getLogin(mailboxContext), folderIds, folders, isState));
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> request(@NonNull final Dao<MailMessage, String> dao) throws SQLException {
        final Params params = getParams();
        // Synced folders, or an empty id list, end here with a count of 0, and no transaction is
        // opened.
        if (params.isSynced() || params.getFolderIds().isEmpty()) {
            return new AsyncDbHandler.CommonResponse<>(null, 0);
        }
        // Each id is parsed first, so "12" becomes 12L. A non-numeric id throws
        // NumberFormatException before anything is deleted.
        final List<Long> folderIds = new ArrayList<>();
        for (String id : params.getFolderIds()) {
            folderIds.add(Long.parseLong(id));
        }
        final Dao<MessageLabel, Integer> labels = SqliteHelper.from(getContext()).getDao(MessageLabel.class);
        // Both deletes run in one transaction, so an SQLException in either one leaves the labels
        // and the mails as they were.
        final int removed = TransactionManager.callInTransaction(dao.getConnectionSource(), () -> {
            // This builds the subquery of the matching mails' ids, which the label delete uses as
            // "message IN (SELECT _id ...)".
            final QueryBuilder<MailMessage, String> messages = dao.queryBuilder().selectColumns("_id");
            messages.where().eq("account", params.getLogin()).and().in("folder_id", folderIds);
            final DeleteBuilder<MessageLabel, Integer> deleteLabels = labels.deleteBuilder();
            // Labels go before mails, because the subquery finds the ids only while the mail rows
            // still exist.
            deleteLabels.where().in(MessageLabel.COL_NAME_MESSAGE, messages);
            deleteLabels.delete();
            final DeleteBuilder<MailMessage, String> delete = dao.deleteBuilder();
            // This is the same condition as the subquery, so exactly the mails whose labels were
            // just removed are deleted. The deleted row count becomes removed.
            delete.where().eq("account", params.getLogin()).and().in("folder_id", folderIds);
            return delete.delete();
        });
        return new AsyncDbHandler.CommonResponse<>(null, removed);
    }

    /**
     * The account, the folders (by id and by name) and whether they are synced.
     */
    public static class Params {
        private final String login;
        private final List<String> folderIds;
        private final List<String> folders;
        private final boolean synced;

        public Params(String login, List<String> folderIds, List<String> folders, boolean synced) {
            this.login = login;
            // The lists are copied, so later changes to the caller's lists do not reach the
            // command.
            this.folderIds = new ArrayList<>(folderIds);
            this.folders = new ArrayList<>(folders);
            this.synced = synced;
        }

        public String getLogin() {
            return login;
        }

        public List<String> getFolderIds() {
            return folderIds;
        }

        public List<String> getFolders() {
            return folders;
        }

        public boolean isSynced() {
            return synced;
        }
    }
}
