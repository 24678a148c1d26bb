/*
 * Deletes a profile row by its primary key, which is the profile's login, and hands back the same
 * profile object along with the number of rows removed.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * Deletes the stored profile of an account; the profiles' object cache, and so the mail cache,
 * drop it too. The response counts the rows deleted.
 */
public class DeleteProfileCommand extends DatabaseCommandBase<MailboxProfile, MailboxProfile, String> {

    public DeleteProfileCommand(Context context, MailboxProfile profile) {
        super(context, MailboxProfile.class, profile);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailboxProfile, String> request(@NonNull Dao<MailboxProfile, String> dao) throws SQLException {
        // deleteById returns the number of rows deleted: 1 when the login was stored and 0 when it
        // was not. The profile passed in is returned unchanged as the item.
        return new AsyncDbHandler.CommonResponse<>(getParams(), dao.deleteById(getParams().getLogin()));
    }
}
