/*
 * Base of the stored ad contents. It holds the row id that ORMLite assigns on insert and a screen
 * location that lives only in memory, while each subclass supplies its type and its own table.
 */
package ru.pelraro.data.entities.ad;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import ru.pelraro.logic.content.ad.Advertising;

/**
 * A stored ad content (banners or an interstitial); each kind has its own table.
 */
public abstract class AdvertisingContent implements Advertising, Serializable {
    public static final String COL_NAME_ID = "id";

    private static final long serialVersionUID = 1L;

    /**
     * With generatedId the database assigns the id on insert, so the id stays null on a content
     * that was never stored.
     */
    @DatabaseField(columnName = COL_NAME_ID, generatedId = true)
    private Integer mId;

    /**
     * The place of the screen the content was loaded for; set when it is handed to the screen,
     * not kept in the database.
     */
    private transient AdLocation location;

    public AdLocation getLocation() {
        return location;
    }

    public void setLocation(AdLocation location) {
        this.location = location;
    }

    public Integer getId() {

        return mId;
    }

    public void setId(Integer id) {
        mId = id;
    }
}
