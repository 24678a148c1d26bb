/*
 * Writes each given mail with createOrUpdate. Then, in the same transaction, it sets is_unread on
 * every thread representation whose last_message_id is one of those mail ids. The params' read
 * flag holds for all the mails, so a caller with mixed states must split them into groups of one
 * state. The response lists the mails in the order given.
 */
package ru.pelraro.logic.search;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.sqlitehelper.SqliteHelper;

/**
 * Stores mails in the app database (a stored mail is updated) with their read state: the threads
 * whose last mail is one of them are marked read or unread. One transaction; the response holds
 * the mails stored.
 */
public class InsertMailsDbCommand extends DatabaseCommandBase<InsertMailsDbCommand.Params, MailMessage, String> {

    public InsertMailsDbCommand(Context context, Params params) {
        super(context, MailMessage.class, params);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> request(@NonNull final Dao<MailMessage, String> dao) throws SQLException {
        final Dao<MailThreadRepresentation, Integer> representationDao =
                SqliteHelper.from(getContext()).getDao(MailThreadRepresentation.class);
        final List<MailMessage> stored = new ArrayList<>();
        // ORMLite's callInTransaction commits when call returns and rolls back when it throws, so
        // the mails and the representation update are stored together or not at all.
        TransactionManager.callInTransaction(dao.getConnectionSource(), new Callable<Void>() {
            @Override
            public Void call() throws SQLException {
                final List<String> ids = new ArrayList<>();
                for (MailMessage message : getParams().getMessages()) {
                    dao.createOrUpdate(message);
                    stored.add(message);
                    ids.add(message.getId());
                }
                // An empty list writes nothing and runs no update; the response is then empty.
                if (!ids.isEmpty()) {
                    final UpdateBuilder<MailThreadRepresentation, Integer> update = representationDao.updateBuilder();
                    // is_unread is the inverse of read: with read true, the matched
                    // representations become read.
                    update.updateColumnValue("is_unread", !getParams().isRead());
                    // Only representations whose last mail is among these mails change. A thread
                    // whose last mail is a different one keeps its state.
                    update.where().in("last_message_id", ids);
                    update.update();
                }
                return null;
            }
        });
        return new AsyncDbHandler.CommonResponse<>(stored);
    }

    /**
     * The mails, and whether they are read.
     */
    public static class Params {
        private final List<MailMessage> messages;
        private final boolean read;

        public Params(List<MailMessage> messages, boolean read) {
            this.messages = messages;
            this.read = read;
        }

        public List<MailMessage> getMessages() {
            return messages;
        }

        public boolean isRead() {
            return read;
        }
    }
}
