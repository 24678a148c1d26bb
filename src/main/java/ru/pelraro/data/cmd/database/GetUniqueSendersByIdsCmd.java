/*
 * Builds one query on the message table that selects only the sender column for rows matching any
 * of the given (id, account) pairs. The non-null senders are collected into a HashSet, so
 * duplicates collapse into one entry. An empty id list returns an empty set at once, without
 * touching the database. A SQLException is logged and turned into a null result, so callers must
 * tell null (the read failed) from empty (no senders).
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Finds the senders of the given stored messages, each known by its id and its account (the two
 * lists go in step). The result is the set of their "from" addresses, each once; it is null when
 * the database cannot be read.
 */
@LogConfig(logLevel = Level.D, logTag = "GetUniqueSendersByIdsCmd")
public class GetUniqueSendersByIdsCmd extends Command<GetUniqueSendersByIdsCmd.Params, Set<String>> {
    private static final Log LOG = Log.getLog(GetUniqueSendersByIdsCmd.class);
    static final String COL_ID = "_id";
    static final String COL_ACCOUNT = "account";

    private final Context context;

    public GetUniqueSendersByIdsCmd(Context context, Params params) {
        super(params);
        this.context = context;
    }

    @Override
    protected Set<String> onExecute(ExecutorSelector selector) {
        final Params params = getParams();
        final Set<String> senders = new HashSet<>();
        // Returning early matters: with no ids the loop adds no clause, and the or() call below
        // would have nothing to join.
        if (params.mailIds.isEmpty()) {
            return senders;
        }
        try {
            final Dao<MailMessage, String> dao = SqliteHelper.from(context).getDao(MailMessage.class);
            // selectColumns fetches only the sender column, so only getFrom is read from the
            // returned messages.
            final Where<MailMessage, String> where = dao.queryBuilder()
                    .selectColumns(MailMessage.COL_FROM)
                    .where();
            // Each pass adds two eq clauses and and() joins them into one, leaving one clause per
            // message; or(size) then joins them all. For ids [m1, m2] and accounts [a1, a2], the
            // condition becomes (_id = m1 AND account = a1) OR (_id = m2 AND account = a2).
            for (int i = 0; i < params.mailIds.size(); i++) {
                where.and(where.eq(COL_ID, params.mailIds.get(i)), where.eq(COL_ACCOUNT, params.accountNames.get(i)));
            }
            where.or(params.mailIds.size());
            // Several rows may share a sender; the set keeps each address once, and a null sender
            // is skipped.
            for (MailMessage message : where.query()) {
                if (message.getFrom() != null) {
                    senders.add(message.getFrom());
                }
            }
            return senders;
        } catch (SQLException e) {
            // The failure is logged with the requested ids and reported as null, unlike the empty
            // set returned when there are no ids.
            LOG.e("Cannot read the senders of " + params.mailIds, e);
            return null;
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // Runs on the executor registered under the DATABASE key.
        return selector.getExecutor("DATABASE");
    }

    /**
     * The active account and folder, and the messages: their accounts and ids, in step.
     */
    public static class Params {
        private final String login;
        private final long folderId;
        private final List<String> accountNames;
        private final List<String> mailIds;

        public Params(String login, long folderId, List<String> accountNames, List<String> mailIds) {
            this.login = login;
            this.folderId = folderId;
            this.accountNames = accountNames;
            this.mailIds = mailIds;
        }
    }
}
