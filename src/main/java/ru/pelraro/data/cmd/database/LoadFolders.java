/*
 * Selects the folder rows whose account column equals the given login.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * Loads the stored folders of an account. Read through the DAO, they also land in its object
 * cache and so in the mail cache.
 */
public class LoadFolders extends DatabaseCommandBase<String, MailBoxFolder, Integer> {

    public LoadFolders(Context context, String login) {
        super(context, MailBoxFolder.class, login);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailBoxFolder, Integer> request(@NonNull Dao<MailBoxFolder, Integer> dao) throws SQLException {
        // The list is unordered, unlike LoadOrderedFoldersForFilter. An account with no folders
        // gives an empty list.
        return new AsyncDbHandler.CommonResponse<>(dao.queryForEq(MailBoxFolder.COL_ACCOUNT, getParams()));
    }
}
