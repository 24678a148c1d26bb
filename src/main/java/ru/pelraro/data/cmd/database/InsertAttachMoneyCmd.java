/*
 * Inserts one attach-money row and returns the object together with the number of rows created.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.AttachMoney;

/**
 * Stores a money transfer attached to a mail. The response holds it, with its new id.
 */
public class InsertAttachMoneyCmd extends DatabaseCommandBase<AttachMoney, AttachMoney, Integer> {

    public InsertAttachMoneyCmd(Context context, AttachMoney attachMoney) {
        super(context, AttachMoney.class, attachMoney);
    }

    @Override
    public AsyncDbHandler.CommonResponse<AttachMoney, Integer> request(@NonNull Dao<AttachMoney, Integer> dao) throws SQLException {
        // The count is the result of dao.create, which is 1 for a normal single insert.
        return new AsyncDbHandler.CommonResponse<>(getParams(), dao.create(getParams()));
    }
}
