/*
 * An ORMLite-mapped row that describes one cached image: its key, source URL, requested size,
 * freshness data and owner. Code builds an instance from a URL and a size; ORMLite uses the empty
 * constructor and sets the fields itself.
 */
package ru.pelraro.imageloader;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import ru.pelraro.imageloader.cache.GlideDiskLruCacheWrapper;

/**
 * What is kept of a loaded image for its cache: where it came from, when it expires, its etag and
 * the disk cache that holds it. Stored in the {@link ImageParametersTable}.
 */
@DatabaseTable(tableName = ImageParametersTable.TABLE_NAME)
public class ImageParameters {

    /**
     * This is the primary key, so there is one row per pair of URL and size.
     */
    @DatabaseField(columnName = "key", id = true)
    private String key;
    @DatabaseField(columnName = "url")
    private String url;
    @DatabaseField(columnName = "size")
    private int size;
    /**
     * Stored as milliseconds in a long column; the cursor reader in ImageParametersTable takes 0
     * as no date.
     */
    @DatabaseField(columnName = "expired_date", dataType = DataType.DATE_LONG)
    private Date expiredDate;
    @DatabaseField(columnName = "etag")
    private String etag;
    @DatabaseField(columnName = "max_age")
    private long maxAge;
    @DatabaseField(columnName = "cache_type")
    private GlideDiskLruCacheWrapper.DiskCacheType cacheType;
    @DatabaseField(columnName = "account")
    private String account;
    @DatabaseField(columnName = "avatar_email")
    private String email;

    /**
     * Needed by ORMLite, which fills in the fields; the key stays null until then.
     */
    public ImageParameters() {
    }

    /**
     * The image at the URL in the given size; the two make its key.
     */
    public ImageParameters(String url, int size) {
        this.url = url;
        this.size = size;
        this.key = url + "_" + size;
    }

    public String getKey() {
        return key;
    }

    public void setExpiredDate(Date expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setMaxAge(long maxAge) {
        this.maxAge = maxAge;
    }

    public void setCacheType(GlideDiskLruCacheWrapper.DiskCacheType cacheType) {
        this.cacheType = cacheType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * The e-mail whose avatar the image is; null for other images.
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
