/*
 * Inserts one pong URL row and returns the object together with the number of rows created.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.PongUrl;

/**
 * Stores a pong URL to be called. The response holds it, with its new id.
 */
public class InsertPongUrlCommand extends DatabaseCommandBase<PongUrl, PongUrl, Integer> {

    public InsertPongUrlCommand(Context context, PongUrl pongUrl) {
        super(context, PongUrl.class, pongUrl);
    }

    @Override
    public AsyncDbHandler.CommonResponse<PongUrl, Integer> request(@NonNull Dao<PongUrl, Integer> dao) throws SQLException {
        // The count is the result of dao.create, which is 1 for a normal single insert.
        return new AsyncDbHandler.CommonResponse<>(getParams(), dao.create(getParams()));
    }
}
