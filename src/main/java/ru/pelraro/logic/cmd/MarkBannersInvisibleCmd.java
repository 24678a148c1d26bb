/*
 * Sets the close time on one banner's row through an update builder, then puts the same time on
 * the object it was given, which is returned with the changed-row count.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.ad.AdvertisingBanner;

/**
 * Hides a banner: its stored row gets the time it was closed, now, so it is not shown again. The
 * response holds the banner and the number of rows changed.
 */
public class MarkBannersInvisibleCmd extends DatabaseCommandBase<AdvertisingBanner, AdvertisingBanner, Long> {

    public MarkBannersInvisibleCmd(Context context, AdvertisingBanner banner) {
        super(context, AdvertisingBanner.class, banner);
    }

    @Override
    public AsyncDbHandler.CommonResponse<AdvertisingBanner, Long> request(@NonNull Dao<AdvertisingBanner, Long> dao) throws SQLException {
        final AdvertisingBanner banner = getParams();
        // One timestamp is used for both the row and the object, so the two always match.
        final long now = System.currentTimeMillis();
        final UpdateBuilder<AdvertisingBanner, Long> update = dao.updateBuilder();
        update.updateColumnValue(AdvertisingBanner.COL_CLOSE_TIMESTAMP, now);
        // The row is matched on the "id" column. If no row matches, nothing is changed and the
        // count is 0.
        update.where().eq("id", banner.getId());
        final int count = update.update();
        // The object gets the time even when the count is 0.
        banner.setCloseTimestamp(now);
        return new AsyncDbHandler.CommonResponse<>(banner, count);
    }
}
