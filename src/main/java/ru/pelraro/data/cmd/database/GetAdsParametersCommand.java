/*
 * Reads the first row of the ad parameters table, with no filter or ordering, and reports whether
 * a row existed.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.ad.AdvertisingParameters;

/**
 * Loads the stored ad refresh parameters (one row); the response's item is null before any were
 * stored.
 */
public class GetAdsParametersCommand extends DatabaseCommandBase<Void, AdvertisingParameters, Integer> {

    public GetAdsParametersCommand(Context context) {
        super(context, AdvertisingParameters.class, null);
    }

    @Override
    public AsyncDbHandler.CommonResponse<AdvertisingParameters, Integer> request(@NonNull Dao<AdvertisingParameters, Integer> dao) throws SQLException {
        final AdvertisingParameters parameters = dao.queryBuilder().queryForFirst();
        // The count follows the item: 1 when a row came back and 0 when the table is empty, so
        // callers can test either the count or the item.
        return new AsyncDbHandler.CommonResponse<>(parameters, parameters == null ? 0 : 1);
    }
}
