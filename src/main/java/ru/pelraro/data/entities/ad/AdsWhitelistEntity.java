/*
 * Stores one whitelist rule string linked to a banners content row. Equality and hash depend only
 * on the rule, so rows with the same rule are interchangeable in sets and maps whatever their id
 * or content. `mapFrom` copies the id and rule but not the content link.
 */
package ru.pelraro.data.entities.ad;

import android.provider.BaseColumns;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import ru.pelraro.data.entities.Identifier;
import ru.pelraro.logic.content.EntityMapper;

@DatabaseTable(tableName = "advertising_whitelist_entity")
public class AdsWhitelistEntity implements Serializable, BaseColumns, Identifier<Long>, EntityMapper<AdsWhitelistEntity> {
    public static final String TABLE_NAME = "advertising_whitelist_entity";
    public static final String COL_NAME_RULE = "rule";
    public static final String COL_NAME_ADVERTISING_CONTENT = "content";

    private static final long serialVersionUID = 8077310109139076649L;

    /**
     * Primitive long that ORMLite assigns on insert; 0 until then.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long mId;

    @DatabaseField(columnName = COL_NAME_RULE)
    private String mRule;

    /**
     * Foreign key to the owning content, loaded automatically when the row is read.
     */
    @DatabaseField(columnName = COL_NAME_ADVERTISING_CONTENT, foreign = true, foreignAutoRefresh = true)
    private BannersContent mBannersContent;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdsWhitelistEntity that = (AdsWhitelistEntity) o;
        // Only the rule is compared. For example, two rows with the same rule string but different
        // ids are equal, and two null rules are equal as well.
        return !(mRule != null ? !mRule.equals(that.mRule) : that.mRule != null);

    }

    @Override
    public Long getId() {
        return mId;
    }

    @Override
    public void mapFrom(final AdsWhitelistEntity entityFrom, final AdsWhitelistEntity entityTo) {
        // The content link is left unchanged on the target.
        entityTo.mId = entityFrom.mId;
        entityTo.mRule = entityFrom.mRule;
    }


    @Override
    public void setId(final Long id) {
        mId = id;
    }

    public BannersContent getBannersContent() {
        return mBannersContent;
    }

    public String getRule() {
        return mRule;
    }

    @Override
    public int hashCode() {
        return mRule != null ? mRule.hashCode() : 0;
    }

    public void setBannersContent(BannersContent bannersContent) {
        mBannersContent = bannersContent;
    }

    public void setRule(String rule) {
        mRule = rule;
    }
}
