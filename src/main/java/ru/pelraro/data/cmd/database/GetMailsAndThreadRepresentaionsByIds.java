/*
 * Resolves a mixed list of ids on the database executor. Each id is tried first as a stored
 * message and, if that fails, as a thread representation. The three lists in Params are read by
 * position, so entry i of ids, folder ids and account names together describe one item. An item
 * that matches neither table is dropped, so the result can be shorter than the input. A
 * SQLException from any query ends the whole lookup, and the response then carries the exception
 * instead of a partial list.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import com.j256.ormlite.dao.Dao;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Loads the mail list items given by id: each is a message, or the representation of a thread in
 * a folder, known by its id, its account and its folder (the three lists go in step). The
 * response lists the stored messages and thread representations found, in the order given.
 */
public class GetMailsAndThreadRepresentaionsByIds extends Command<GetMailsAndThreadRepresentaionsByIds.Params, AsyncDbHandler.CommonResponse<Object, Object>> {
    /**
     * These column names are used in the raw where clauses below and must match the stored tables'
     * column names.
     */
    static final String COL_ID = "_id";
    static final String COL_ACCOUNT = "account";
    static final String COL_FOLDER_ID = "folder_id";
    /**
     * This is the representation's column that refers to its thread; it is compared with the item
     * id.
     */
    static final String COL_MAIL_THREAD = "mail_thread";

    private final Context context;

    public GetMailsAndThreadRepresentaionsByIds(Context context, Params params) {
        super(params);
        this.context = context;
    }

    @Override
    protected AsyncDbHandler.CommonResponse<Object, Object> onExecute(ExecutorSelector selector) {
        final Params params = getParams();
        try {
            final SqliteHelper helper = SqliteHelper.from(context);
            final Dao<MailMessage, String> messages = helper.getDao(MailMessage.class);
            final Dao<MailThreadRepresentation, Integer> representations = helper.getDao(MailThreadRepresentation.class);
            final List<Object> items = new ArrayList<>();
            // The loop walks ids by index. folderIds and accountNames must be at least as long as
            // ids, or get(i) throws IndexOutOfBoundsException, which this method does not catch.
            for (int i = 0; i < params.ids.size(); i++) {
                final String id = params.ids.get(i);
                final Long folderId = params.folderIds.get(i);
                // A message matches only when its id, account and folder all agree. The same
                // message id stored in another folder or account is not picked up.
                final MailMessage message = messages.queryBuilder().where()
                        .eq(COL_ID, id)
                        .and().eq(COL_ACCOUNT, params.accountNames.get(i))
                        .and().eq(COL_FOLDER_ID, folderId)
                        .queryForFirst();
                if (message != null) {
                    items.add(message);
                    // A message that is found wins, and the representation lookup is skipped for
                    // this id.
                    continue;
                }
                // The representation is matched only by thread id and folder; its account is
                // checked below through the linked thread.
                final MailThreadRepresentation representation = representations.queryBuilder().where()
                        .eq(COL_MAIL_THREAD, id)
                        .and().eq(COL_FOLDER_ID, folderId)
                        .queryForFirst();
                // The account is checked through the representation's thread. A representation
                // with no thread, or whose thread belongs to another account, is dropped. For
                // example, for the id "a" with account "x", a representation whose thread's
                // account is "y" adds nothing.
                if (representation != null && representation.getMailThread() != null
                        && params.accountNames.get(i).equals(representation.getMailThread().getAccountName())) {
                    items.add(representation);
                }
            }
            return new AsyncDbHandler.CommonResponse<>(items);
        } catch (SQLException e) {
            // The failure is returned rather than thrown, so the caller finds the exception inside
            // the response.
            return new AsyncDbHandler.CommonResponse<>(e);
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // Runs on the executor registered under the DATABASE key.
        return selector.getExecutor("DATABASE");
    }

    /**
     * The active account and the items: their folders, accounts and ids, in step.
     */
    public static class Params {
        private final String login;
        /**
         * Holds the folder of each item, by position in step with ids.
         */
        private final List<Long> folderIds;
        private final List<String> accountNames;
        private final List<String> ids;

        public Params(String login, List<Long> folderIds, List<String> accountNames, List<String> ids) {
            this.login = login;
            this.folderIds = folderIds;
            this.accountNames = accountNames;
            this.ids = ids;
        }
    }
}
