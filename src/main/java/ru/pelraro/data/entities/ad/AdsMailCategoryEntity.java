/*
 * Ties one mail transaction category to a banners content row. The category is stored by enum name
 * and can never be null in the table; new objects default to `NO_CATEGORIES`. There is no `equals`
 * override, so instances compare by identity. `mapFrom` copies only the id and category.
 */
package ru.pelraro.data.entities.ad;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import ru.pelraro.data.entities.Identifier;
import ru.pelraro.logic.content.EntityMapper;
import ru.pelraro.logic.content.MailItemTransactionCategory;

@DatabaseTable(tableName = "ads_mail_category")
public class AdsMailCategoryEntity implements Serializable, Identifier<Long>, EntityMapper<AdsMailCategoryEntity> {

    private static final long serialVersionUID = 7828587597463728981L;
    public static final String TABLE_NAME = "ads_mail_category";
    public static final String COL_NAME_CATEGORY = "category";
    public static final String COL_NAME_ADVERTISING_CONTENT = "content";

    /**
     * Boxed, so it is null until ORMLite assigns an id on insert.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private Long mId;

    /**
     * `ENUM_STRING` stores the constant's name, so renaming a constant stops existing rows from
     * reading back. `canBeNull = false` rejects a null set through `setCategory` when the row is
     * written.
     */
    @DatabaseField(columnName = COL_NAME_CATEGORY, dataType = DataType.ENUM_STRING, canBeNull = false)
    private MailItemTransactionCategory mCategory = MailItemTransactionCategory.NO_CATEGORIES;

    @DatabaseField(columnName = COL_NAME_ADVERTISING_CONTENT, foreign = true, foreignAutoRefresh = true)
    private BannersContent mBannersContent;

    @Override
    public Long getId() {
        return mId;
    }

    @Override
    public void setId(Long id) {
        mId = id;
    }

    @Override
    public void mapFrom(AdsMailCategoryEntity entityFrom, AdsMailCategoryEntity entityTo) {
        // The content link is not copied, so the target keeps its own `mBannersContent`.
        entityTo.mId = entityFrom.mId;
        entityTo.mCategory = entityFrom.mCategory;
    }

    public MailItemTransactionCategory getCategory() {
        return mCategory;
    }

    public void setCategory(MailItemTransactionCategory category) {
        mCategory = category;
    }

    public BannersContent getContent() {
        return mBannersContent;
    }

    public void setBannersContent(BannersContent bannersContent) {
        mBannersContent = bannersContent;
    }
}
