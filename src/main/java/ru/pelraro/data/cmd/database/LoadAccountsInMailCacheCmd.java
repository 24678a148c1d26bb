/*
 * Queries all profiles sorted by order number and puts each one into the DAO's object cache, keyed
 * by login. The list is also returned.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ObjectCache;

import java.sql.SQLException;
import java.util.List;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * Loads the stored account profiles, in their order, into the mail cache: each is put into the
 * object cache of the profiles' DAO, which hands it on to the mail cache. The response lists the
 * profiles.
 */
public class LoadAccountsInMailCacheCmd extends DatabaseCommandBase<Void, MailboxProfile, String> {
    static final String COL_ORDER_NUMBER = "order_number";

    public LoadAccountsInMailCacheCmd(Context context) {
        super(context, MailboxProfile.class, null);
    }

    @Override
    public AsyncDbHandler.CommonResponse<MailboxProfile, String> request(@NonNull Dao<MailboxProfile, String> dao) throws SQLException {
        // The sort is ascending by order_number, so the profile with the lowest number comes
        // first.
        final List<MailboxProfile> profiles = dao.queryBuilder().orderBy(COL_ORDER_NUMBER, true).query();
        final ObjectCache cache = dao.getObjectCache();
        // The DAO may have no object cache; in that case the profiles are only returned.
        if (cache != null) {
            for (MailboxProfile profile : profiles) {
                // The key is the login, the same key DeleteProfileCommand deletes by, so later
                // lookups by login find this entry.
                cache.put(MailboxProfile.class, profile.getLogin(), profile);
            }
        }
        return new AsyncDbHandler.CommonResponse<>(profiles);
    }
}
