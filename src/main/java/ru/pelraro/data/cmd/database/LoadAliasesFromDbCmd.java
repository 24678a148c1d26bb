/*
 * Reads every alias row, with no filter.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.Alias;

/**
 * Loads the stored aliases (the other addresses mail can be sent from) of all accounts.
 */
public class LoadAliasesFromDbCmd extends DatabaseCommandBase<Void, Alias, Integer> {

    public LoadAliasesFromDbCmd(Context context) {
        super(context, Alias.class, null);
    }

    @Override
    public AsyncDbHandler.CommonResponse<Alias, Integer> request(@NonNull Dao<Alias, Integer> dao) throws SQLException {
        // No account filter is applied, so callers receive the aliases of every account mixed in
        // one list.
        return new AsyncDbHandler.CommonResponse<>(dao.queryForAll());
    }
}
