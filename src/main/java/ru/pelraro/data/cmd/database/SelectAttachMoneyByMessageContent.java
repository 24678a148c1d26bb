/*
 * Looks up the money transfer rows whose message content column equals the given id and returns
 * them as the response's items.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.AttachMoney;

/**
 * Loads the money transfers attached to one mail, by the id of the mail's content.
 */
public class SelectAttachMoneyByMessageContent extends DatabaseCommandBase<Integer, AttachMoney, Integer> {

    public SelectAttachMoneyByMessageContent(Context context, int messageContentId) {
        super(context, AttachMoney.class, messageContentId);
    }

    @Override
    public AsyncDbHandler.CommonResponse<AttachMoney, Integer> request(@NonNull Dao<AttachMoney, Integer> dao) throws SQLException {
        // queryForEq returns every matching row, so one content id can yield several transfers.
        // With none stored, the list is empty.
        return new AsyncDbHandler.CommonResponse<>(dao.queryForEq(AttachMoney.COL_MESSAGE_CONTENT, getParams()));
    }
}
