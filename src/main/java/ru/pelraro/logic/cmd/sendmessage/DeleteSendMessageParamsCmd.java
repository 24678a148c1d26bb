/*
 * The id passed to the constructor is the command's parameter, and request uses it for one delete
 * by primary key through the ORMLite Dao.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;

/**
 * Removes the stored record of a mail being sent, by its id. The response holds the number of
 * records removed.
 */
public class DeleteSendMessageParamsCmd extends DatabaseCommandBase<Long, SendMessagePersistParamsImpl, Long> {

    public DeleteSendMessageParamsCmd(Context context, long id) {
        super(context, SendMessagePersistParamsImpl.class, id);
    }

    @Override
    public AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> request(@NonNull Dao<SendMessagePersistParamsImpl, Long> dao) throws SQLException {
        // deleteById returns how many rows were removed: 1, or 0 when no record has that id. The
        // response carries no entity.
        return new AsyncDbHandler.CommonResponse<>(null, dao.deleteById(getParams()));
    }
}
