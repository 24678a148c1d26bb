/*
 * ORMLite row for one pending statistics call: the URL to request and, optionally, the action it
 * reports. The database gives each row its id on insert, and the action can be set after
 * construction.
 */
package ru.pelraro.data.entities.ad;

import androidx.annotation.Nullable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A statistics URL of an ad that is still to be called, with the action it reports (an
 * impression, a click...).
 */
@DatabaseTable(tableName = AdvertisingUrl.TABLE_NAME)
public class AdvertisingUrl {
    public static final String TABLE_NAME = "advertising_url";

    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "url")
    private String url;
    /**
     * Kept as the enum constant's name rather than its ordinal; it is null for a URL whose
     * setActionType was never called.
     */
    @Nullable
    @DatabaseField(columnName = "action_type", dataType = DataType.ENUM_STRING)
    private AdsStatistic.ActionType actionType;

    /**
     * Package-private no-argument constructor that ORMLite uses to build the rows it reads.
     */
    AdvertisingUrl() {
    }

    public AdvertisingUrl(String url) {
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    @Nullable
    public AdsStatistic.ActionType getActionType() {
        return actionType;
    }

    public void setActionType(@Nullable AdsStatistic.ActionType actionType) {
        this.actionType = actionType;
    }
}
