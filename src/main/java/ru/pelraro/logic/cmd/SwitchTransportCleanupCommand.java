/*
 * onExecute opens one transaction on the helper's connection source and calls deleteMailItems with
 * the profile's login. An SQLException anywhere rolls the whole delete back, is logged, and is
 * returned as ERROR. Rows are deleted before the rows they point at: message labels, messages,
 * message contents, thread labels, thread representations, threads, and folders last.
 * deleteMailItems is static and opens no transaction of its own. The command runs on the
 * "DATABASE" executor.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MessageLabel;
import ru.pelraro.data.entities.ThreadLabel;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * After an account changes its transport, removes the mail the old transport stored for it
 * (folders, messages and their contents, threads, with their labels), in one transaction, so the
 * new transport loads it afresh. The status is OK, or ERROR with the database failure.
 */
@LogConfig(logLevel = Level.D, logTag = "SwitchTransportCleanupCommand")
public class SwitchTransportCleanupCommand extends Command<MailboxProfile, CommandStatus<?>> {
    private static final Log LOG = Log.getLog(SwitchTransportCleanupCommand.class);

    private final Context context;

    public SwitchTransportCleanupCommand(Context context, MailboxProfile profile) {
        super(profile);
        // The context is kept as given and is used only to reach the SqliteHelper.
        this.context = context;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        final String login = getParams().getLogin();
        final SqliteHelper helper = SqliteHelper.from(context);
        try {
            // callInTransaction commits only when the callable returns normally. Any exception
            // rolls everything back, so either all of the account's rows go or none do.
            TransactionManager.callInTransaction(helper.getConnectionSource(), () -> {
                deleteMailItems(helper, login);
                return null;
            });
            return new CommandStatus.OK<>();
        } catch (SQLException e) {
            // The login is logged with the failure, and the exception is handed back in ERROR.
            LOG.e("Cannot clean up the mail of " + login, e);
            return new CommandStatus.ERROR<>(e);
        }
    }

    /**
     * Deletes the stored folders, messages, message contents and threads of the account, labels
     * first.
     */
    public static void deleteMailItems(SqliteHelper helper, String login) throws SQLException {
        // Message labels are found through a subquery of the ids of the account's messages. They
        // are deleted first, while those messages still exist for the subquery to find.
        final Dao<MailMessage, String> messages = helper.getDao(MailMessage.class);
        final QueryBuilder<MailMessage, String> accountMessages = messages.queryBuilder().selectColumns("_id");
        accountMessages.where().eq("account", login);
        final Dao<MessageLabel, Integer> messageLabels = helper.getDao(MessageLabel.class);
        final DeleteBuilder<MessageLabel, Integer> deleteMessageLabels = messageLabels.deleteBuilder();
        deleteMessageLabels.where().in(MessageLabel.COL_NAME_MESSAGE, accountMessages);
        deleteMessageLabels.delete();
        deleteOfAccount(messages, "account", login);
        // Message contents carry their own account column, so they are deleted by account directly
        // and not through the messages.
        deleteOfAccount(helper.getDao(MailMessageContent.class), MailMessageContent.COL_ACCOUNT, login);

        // Thread labels point at thread representations, not at threads, so a two-level subquery
        // is used: the account's threads, then their representations, then the labels.
        final Dao<MailThread, String> threads = helper.getDao(MailThread.class);
        final QueryBuilder<MailThread, String> accountThreads = threads.queryBuilder().selectColumns("_id");
        accountThreads.where().eq("account", login);
        final Dao<MailThreadRepresentation, Integer> representations = helper.getDao(MailThreadRepresentation.class);
        final QueryBuilder<MailThreadRepresentation, Integer> accountRepresentations =
                representations.queryBuilder().selectColumns("_id");
        accountRepresentations.where().in("mail_thread", accountThreads);
        final Dao<ThreadLabel, Integer> threadLabels = helper.getDao(ThreadLabel.class);
        final DeleteBuilder<ThreadLabel, Integer> deleteThreadLabels = threadLabels.deleteBuilder();
        // For example, if the account's thread t1 has representations 5 and 6 (mail_thread = t1),
        // this removes the labels whose thread column is 5 or 6.
        deleteThreadLabels.where().in(ThreadLabel.COL_NAME_THREAD, accountRepresentations);
        deleteThreadLabels.delete();
        final DeleteBuilder<MailThreadRepresentation, Integer> deleteRepresentations = representations.deleteBuilder();
        // Representations are removed by mail_thread while the account's threads still exist,
        // because the subquery reads them.
        deleteRepresentations.where().in("mail_thread", accountThreads);
        deleteRepresentations.delete();
        deleteOfAccount(threads, "account", login);

        deleteOfAccount(helper.getDao(MailBoxFolder.class), MailBoxFolder.COL_ACCOUNT, login);
    }

    /**
     * Deletes every row of the DAO's table whose accountColumn equals login. The column name is
     * passed in because it differs from table to table.
     */
    private static <T, ID> void deleteOfAccount(Dao<T, ID> dao, String accountColumn, String login) throws SQLException {
        final DeleteBuilder<T, ID> delete = dao.deleteBuilder();
        delete.where().eq(accountColumn, login);
        delete.delete();
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("DATABASE");
    }
}
