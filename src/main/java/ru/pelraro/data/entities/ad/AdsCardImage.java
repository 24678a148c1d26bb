/*
 * Holds the small, medium and large image strings for one ad card, plus a foreign key back to that
 * card. The card also keeps its own foreign key to this image, so the link is stored on both
 * sides. `equals` and `hashCode` use the id and the three strings but leave out the card.
 * Including it would make `AdsCard.equals`, which compares its image, and this `equals` call each
 * other in turn. `mapFrom` likewise leaves the card link untouched on the target.
 */
package ru.pelraro.data.entities.ad;

import android.provider.BaseColumns;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import ru.pelraro.data.entities.Identifier;
import ru.pelraro.logic.content.EntityMapper;

@DatabaseTable(tableName = AdsCardImage.TABLE_NAME)
public class AdsCardImage implements BaseColumns, Identifier<Long>, Serializable, EntityMapper<AdsCardImage> {
    public static final String TABLE_NAME = "ads_card_image";
    public static final String COL_NAME_IMAGE_SMALL_SIZE = "image_small_size";
    public static final String COL_NAME_IMAGE_MEDIUM_SIZE = "image_medium_size";
    public static final String COL_NAME_IMAGE_LARGE_SIZE = "image_large_size";
    public static final String COL_NAME_ADS_CARD = "ads_card";

    private static final long serialVersionUID = 2526954071547947828L;

    /**
     * Assigned by ORMLite on insert; 0 until then.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long _id;

    @DatabaseField(columnName = COL_NAME_IMAGE_SMALL_SIZE)
    private String mImageSmallSize;

    @DatabaseField(columnName = COL_NAME_IMAGE_MEDIUM_SIZE)
    private String mImageMediumSize;

    @DatabaseField(columnName = COL_NAME_IMAGE_LARGE_SIZE)
    private String mImageLargeSize;

    /**
     * Back reference to the owning card, which is loaded automatically when this row is read. It
     * is kept out of `equals`, `hashCode` and `mapFrom`.
     */
    @DatabaseField(columnName = COL_NAME_ADS_CARD, foreign = true, foreignAutoRefresh = true)
    private AdsCard mAdsCard;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdsCardImage that = (AdsCardImage) o;
        if (_id != that._id) {
            return false;
        }
        if (mImageSmallSize != null ? !mImageSmallSize.equals(that.mImageSmallSize) : that.mImageSmallSize != null) {
            return false;
        }
        if (mImageMediumSize != null ? !mImageMediumSize.equals(that.mImageMediumSize) : that.mImageMediumSize != null) {
            return false;
        }
        return !(mImageLargeSize != null ? !mImageLargeSize.equals(that.mImageLargeSize) : that.mImageLargeSize != null);

    }

    @Override
    public int hashCode() {
        // Starts from the long id folded to an int (id 5 gives 5), then mixes in each size string,
        // with null counting as 0.
        int result = (int) (_id ^ (_id >>> 32));
        result = 31 * result + (mImageSmallSize != null ? mImageSmallSize.hashCode() : 0);
        result = 31 * result + (mImageMediumSize != null ? mImageMediumSize.hashCode() : 0);
        result = 31 * result + (mImageLargeSize != null ? mImageLargeSize.hashCode() : 0);
        return result;
    }

    @Override
    public Long getId() {
        return _id;
    }

    @Override
    public void mapFrom(AdsCardImage entityFrom, AdsCardImage entityTo) {
        // Copies the id and the three strings but not `mAdsCard`, so the target stays attached to
        // whatever card it already had.
        entityTo._id = entityFrom._id;
        entityTo.mImageSmallSize = entityFrom.mImageSmallSize;
        entityTo.mImageMediumSize = entityFrom.mImageMediumSize;
        entityTo.mImageLargeSize = entityFrom.mImageLargeSize;
    }

    @Override
    public void setId(Long id) {
        _id = id;
    }

    public AdsCard getAdsCard() {
        return mAdsCard;
    }

    public String getImageLargeSize() {
        return mImageLargeSize;
    }

    public String getImageMediumSize() {
        return mImageMediumSize;
    }

    public String getImageSmallSize() {
        return mImageSmallSize;
    }

    /**
     * Setting this only changes the foreign-key column of this row; the card's own `mCardImage`
     * link is set separately through `AdsCard.setCardImages`.
     */
    public void setAdsCard(@NonNull AdsCard adsCard) {
        mAdsCard = adsCard;
    }

    public void setImageLargeSize(String imageLargeSize) {
        mImageLargeSize = imageLargeSize;
    }

    public void setImageMediumSize(String imageMediumSize) {
        mImageMediumSize = imageMediumSize;
    }

    public void setImageSmallSize(String imageSmallSize) {
        mImageSmallSize = imageSmallSize;
    }

}
