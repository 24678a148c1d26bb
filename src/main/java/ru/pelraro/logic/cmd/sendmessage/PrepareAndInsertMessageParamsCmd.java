/*
 * The group starts out holding one InsertMessageParams. The record object passed in is the one
 * that gets stamped and inserted, so the caller's object receives the send time.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.mailbox.cmd.CommandGroup;

/**
 * Stores a mail to be sent: the record is stamped with the time its sending starts, then inserted.
 * The group's result is the insert's response, which holds the stored record. Commands put at the
 * front run before it (a resend removes the old record that way).
 */
public class PrepareAndInsertMessageParamsCmd extends CommandGroup {

    public PrepareAndInsertMessageParamsCmd(Context context, SendMessagePersistParamsImpl params) {
        addCommand(new InsertMessageParams(context, params));
    }

    /**
     * Stamps the record with the time now and inserts it.
     */
    static class InsertMessageParams extends DatabaseCommandBase<SendMessagePersistParamsImpl, SendMessagePersistParamsImpl, Long> {

        InsertMessageParams(Context context, SendMessagePersistParamsImpl params) {
            super(context, SendMessagePersistParamsImpl.class, params);
        }

        @Override
        public AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> request(@NonNull Dao<SendMessagePersistParamsImpl, Long> dao) throws SQLException {
            final SendMessagePersistParamsImpl params = getParams();
            // The stamp is taken when the insert runs, not when the command is built, so commands
            // run before it in the group do not shift it.
            params.setSendTime(System.currentTimeMillis());
            // create returns the number of rows inserted, which is paired with the stamped record
            // in the response.
            return new AsyncDbHandler.CommonResponse<>(params, dao.create(params));
        }
    }
}
