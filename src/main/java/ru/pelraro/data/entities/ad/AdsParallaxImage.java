/*
 * Stores one parallax image for a provider: a nullable URL, a width and a height. The provider
 * link is a foreign key that is loaded automatically on read. `equals` and `hashCode` use only the
 * URL, width and height, so two rows with different ids or providers but the same image data are
 * equal. `mapFrom` copies just those three values and leaves the target's id and provider alone.
 */
package ru.pelraro.data.entities.ad;

import android.provider.BaseColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Objects;

import ru.pelraro.data.entities.Identifier;
import ru.pelraro.logic.content.EntityMapper;

@DatabaseTable(tableName = AdsParallaxImage.TABLE_NAME)
public class AdsParallaxImage implements BaseColumns, Identifier<Integer>, Serializable, EntityMapper<AdsParallaxImage> {
    public static final String TABLE_NAME = "ads_parallax_image";
    public static final String COL_NAME_URL = "url";
    public static final String COL_NAME_HEIGHT = "height";
    public static final String COL_NAME_WIDTH = "width";
    public static final String COL_NAME_ADS_PROVIDER = "ads_provider";

    private static final long serialVersionUID = -4950367380944277816L;

    /**
     * Primitive int that ORMLite generates on insert; `getId` boxes it, so it never returns null
     * and a new instance reports 0.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int mId;

    @DatabaseField(columnName = COL_NAME_URL)
    private String mUrl;

    @DatabaseField(columnName = COL_NAME_WIDTH)
    private int mWidth;

    @DatabaseField(columnName = COL_NAME_HEIGHT)
    private int mHeight;

    @Nullable
    public String getUrl() {
        return mUrl;
    }

    public void setUrl(@Nullable String url) {
        mUrl = url;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    /**
     * Owning provider; it is not part of `equals`, `hashCode` or `mapFrom`.
     */
    @DatabaseField(columnName = COL_NAME_ADS_PROVIDER, foreign = true, foreignAutoRefresh = true)
    private AdsProvider mAdsProvider;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdsParallaxImage that = (AdsParallaxImage) o;
        // Matches `hashCode` below: both ignore `mId` and `mAdsProvider`. For example, two rows
        // with the same URL and a 100×50 size compare equal.
        return mWidth == that.mWidth && mHeight == that.mHeight && Objects.equals(mUrl, that.mUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mUrl, mWidth, mHeight);
    }

    @Override
    public Integer getId() {
        return mId;
    }

    @Override
    public void mapFrom(AdsParallaxImage entityFrom, AdsParallaxImage entityTo) {
        // Unlike the sibling entities, the id is not copied, so the target keeps its own row
        // identity and only takes on the image data.
        entityTo.mUrl = entityFrom.mUrl;
        entityTo.mWidth = entityFrom.mWidth;
        entityTo.mHeight = entityFrom.mHeight;
    }

    @Override
    public void setId(Integer id) {
        mId = id;
    }

    public AdsProvider getAdsProvider() {
        return mAdsProvider;
    }

    public void setAdsProvider(@NonNull AdsProvider adsProvider) {
        mAdsProvider = adsProvider;
    }
}
