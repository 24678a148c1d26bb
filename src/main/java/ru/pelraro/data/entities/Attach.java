/*
 * ORMLite entity of the attach table that also implements the app's attachment interfaces, so the
 * same row can be listed, described and tracked. Most columns have only getters, and just part id,
 * disposition and thumbnail HTML have setters; the rest come from the constructor or from ORMLite
 * filling the fields when a row is loaded. Through getGeneratedId and getIdColumn it exposes its
 * generated key and that key's column name to code that handles rows through RawId.
 */
package ru.pelraro.data.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachStatus;
import ru.pelraro.ui.fragments.adapter.AttachableEntity;

/**
 * An attachment of a message, stored with its download counts.
 */
@DatabaseTable(tableName = Attach.TABLE_NAME)
public class Attach implements AttachInformation, AttachStatus, RawId, Serializable, AttachableEntity {
    public static final String TABLE_NAME = "attach";
    public static final String COL_NAME_ID = "_id";

    @DatabaseField(columnName = COL_NAME_ID, generatedId = true)
    private int generatedId;
    @DatabaseField(columnName = "full_name")
    private String fullName;
    @DatabaseField(columnName = "content_type")
    private String contentType;
    @DatabaseField(columnName = "file_size")
    private long fileSizeInBytes;
    @DatabaseField(columnName = "content_length")
    private long contentLength;
    @DatabaseField(columnName = "uri")
    private String uri;
    @DatabaseField(columnName = "unstable_data")
    private boolean unstableData;
    @DatabaseField(columnName = "times_requested")
    private int timesRequested;
    @DatabaseField(columnName = "times_downloaded")
    private int timesDownloaded;
    /**
     * The id of the attachment's part within the message.
     */
    @DatabaseField(columnName = "part_id")
    private String partId;
    /**
     * Without an explicit dataType, ORMLite stores this enum by its constant name; new attachments
     * start as ATTACHMENT unless setDisposition changes it.
     */
    @DatabaseField(columnName = "disposition")
    private Disposition disposition = Disposition.ATTACHMENT;
    /**
     * HTML of the attachment's preview, as the server renders it; null when it has none.
     */
    @DatabaseField(columnName = "thumbnail_html")
    private String thumbnailHtml;

    /**
     * How the message carries the attachment: as a file of its own or inside its body.
     */
    public enum Disposition {
        ATTACHMENT, INLINE
    }

    /**
     * Public no-arg constructor for ORMLite, which fills a loaded row's fields by reflection;
     * fields it does not set keep their defaults of 0, false, null and ATTACHMENT.
     */
    public Attach() {
    }

    /**
     * Sets only the five descriptive fields: the id stays 0 until insert, both counters start at 0
     * and the disposition at ATTACHMENT.
     */
    public Attach(String fullName, String contentType, long fileSizeInBytes, long contentLength, String uri) {
        this.fullName = fullName;
        this.contentType = contentType;
        this.fileSizeInBytes = fileSizeInBytes;
        this.contentLength = contentLength;
        this.uri = uri;
    }

    @Override
    public int getGeneratedId() {
        return generatedId;
    }

    @Override
    public String getIdColumn() {
        // Returns the same constant the id field is mapped to, so the two cannot drift apart.
        return COL_NAME_ID;
    }

    @Override
    public String getFullName() {
        return fullName;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public long getFileSizeInBytes() {
        return fileSizeInBytes;
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public boolean isUnstableData() {
        return unstableData;
    }

    @Override
    public int getTimesRequested() {
        return timesRequested;
    }

    @Override
    public int getTimesDownloaded() {
        return timesDownloaded;
    }

    /**
     * Judged by fileSizeInBytes alone: a row with file_size 0 is empty even when its contentLength
     * is not 0.
     */
    @Override
    public boolean isEmpty() {
        return fileSizeInBytes == 0;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    /**
     * Same value as getFullName; the stored name is shown as it is.
     */
    @Override
    public String getDisplayName() {
        return fullName;
    }

    public Disposition getDisposition() {
        return disposition;
    }

    public void setDisposition(Disposition disposition) {
        this.disposition = disposition;
    }

    public String getThumbnailHtml() {
        return thumbnailHtml;
    }

    public void setThumbnailHtml(String thumbnailHtml) {
        this.thumbnailHtml = thumbnailHtml;
    }
}
