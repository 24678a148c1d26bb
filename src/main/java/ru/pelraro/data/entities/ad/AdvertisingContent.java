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

    @DatabaseField(columnName = COL_NAME_ID, generatedId = true)
    private Integer mId;

    public Integer getId() {
        return mId;
    }

    public void setId(Integer id) {
        mId = id;
    }
}
