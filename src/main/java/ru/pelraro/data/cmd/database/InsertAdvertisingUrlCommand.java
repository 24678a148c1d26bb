/*
 * Tags each URL with an ad action in a static factory, then inserts the whole tagged list in one
 * DAO call.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingUrl;

/**
 * Stores the statistics URLs of an ad action (an impression, a click...) to be called later, each
 * marked with the action. The response lists the stored URLs.
 */
public class InsertAdvertisingUrlCommand extends DatabaseCommandBase<List<AdvertisingUrl>, AdvertisingUrl, Integer> {

    /**
     * The constructor is private, so every instance goes through create and its URLs always carry
     * an action.
     */
    private InsertAdvertisingUrlCommand(Context context, List<AdvertisingUrl> urls) {
        super(context, AdvertisingUrl.class, urls);
    }

    public static InsertAdvertisingUrlCommand create(Context context, Collection<AdvertisingUrl> urls, AdsStatistic.ActionType action) {
        // The list is a new ArrayList, but its elements are the caller's objects, so setActionType
        // changes them in place.
        final List<AdvertisingUrl> marked = new ArrayList<>(urls);
        for (AdvertisingUrl url : marked) {
            url.setActionType(action);
        }
        return new InsertAdvertisingUrlCommand(context, marked);
    }

    @Override
    public AsyncDbHandler.CommonResponse<AdvertisingUrl, Integer> request(@NonNull Dao<AdvertisingUrl, Integer> dao) throws SQLException {
        // create(Collection) inserts every URL in the list. The response returns that same list
        // rather than a row count.
        dao.create(getParams());
        return new AsyncDbHandler.CommonResponse<>(getParams());
    }
}
