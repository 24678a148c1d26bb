/*
 * Updates the folder's row from the folder object itself, which serves as both the params and the
 * response's item.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * Writes a stored folder's changed fields to its row. The response counts the rows updated.
 */
public class UpdateFolderCommand extends DatabaseCommandBase<MailBoxFolder, MailBoxFolder, Integer> {

    public UpdateFolderCommand(Context context, MailBoxFolder folder) {
        super(context, MailBoxFolder.class, folder);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> request(@NonNull Dao<MailBoxFolder, Integer> dao) throws SQLException {
        // ORMLite's update matches the row by the object's id and writes all its mapped fields.
        // With no row for that id, the count is 0 and nothing is inserted.
        return new AsyncDbHandler.CommonResponse<>(getParams(), dao.update(getParams()));
    }
}
