/*
 * Reads the banners content row with the lowest id and fills in its banners through a
 * SelectAllContentCommand built on the same context. It then stamps the content with the location
 * carried by the request info. The query itself takes no filter; the params are read only for that
 * location.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.ad.AdvertisingContent;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.logic.content.ad.impl.command.SelectAllContentCommand;

/**
 * Selects the stored banners content for a banners request: the first one stored, with its banners
 * prepared as {@link SelectAllContentCommand} prepares them and the request's location. The
 * response's item is the content, or null when none is stored.
 */
public class SelectBannersContent extends DatabaseCommandBase<BannersAdvertisingContentInfo, BannersContent, Integer> {

    public SelectBannersContent(Context context, BannersAdvertisingContentInfo info) {
        super(context, BannersContent.class, info);
    }

    @Override
    public AsyncDbHandler.CommonResponse<BannersContent, Integer> request(@NonNull Dao<BannersContent, Integer> dao) throws SQLException {
        // Ascending order by id makes the first row the one with the smallest id: with rows 3 and
        // 7 stored, row 3 is returned.
        final BannersContent content = dao.queryBuilder()
                .orderBy(AdvertisingContent.COL_NAME_ID, true)
                .queryForFirst();
        if (content != null) {
            // Preparing the banners and setting the location happen only for a found row; the null
            // case skips both.
            new SelectAllContentCommand<>(getContext(), BannersContent.class).prepareBanners(content);
            content.setLocation(getParams().getLocation());
        }
        // The count mirrors the item: 1 with a row, 0 with null.
        return new AsyncDbHandler.CommonResponse<>(content, content == null ? 0 : 1);
    }
}
