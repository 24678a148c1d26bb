/*
 * Lets a caller stop an account's pending sends: cancelSending builds a database command that
 * deletes every stored send record whose account column equals the login, and runs it through the
 * request arbiter the locator finds. The command's response carries the number of deleted rows,
 * but cancelSending ignores what execute returns, so it neither waits for nor reads that count.
 */
package ru.pelraro.logic.sendmessage;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.utils.Locator;

/**
 * The sending of the mails the accounts have written: they wait, stored, until they are sent.
 */
public final class SendMailService {

    private SendMailService() {
    }

    /**
     * Stops sending the account's mails: the stored mails waiting to be sent are removed.
     */
    public static void cancelSending(Context context, String login) {
        // The login becomes the command's params, and request reads it back through getParams as
        // the value matched against the account column.
        new DeleteAccountSendings(context, login).execute(Locator.locate(context, RequestArbiter.class));
    }

    /**
     * Removes the stored sending records of an account; the response holds how many.
     */
    static class DeleteAccountSendings extends DatabaseCommandBase<String, SendMessagePersistParamsImpl, Long> {

        DeleteAccountSendings(Context context, String login) {
            super(context, SendMessagePersistParamsImpl.class, login);
        }

        @Override
        public AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> request(@NonNull Dao<SendMessagePersistParamsImpl, Long> dao) throws SQLException {
            final DeleteBuilder<SendMessagePersistParamsImpl, Long> delete = dao.deleteBuilder();
            // The match is on the account column alone, so every stored send of that login goes
            // whatever its state; when no row matches, delete returns 0 and that is the count in
            // the response.
            delete.where().eq(SendMessagePersistParamsImpl.COL_ACCOUNT, getParams());
            return new AsyncDbHandler.CommonResponse<>(null, delete.delete());
        }
    }
}
