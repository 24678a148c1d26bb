package ru.pelraro.data.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachStatus;

/**
 * An attachment of a message, stored with its download counts.
 */
@DatabaseTable(tableName = Attach.TABLE_NAME)
public class Attach implements AttachInformation, AttachStatus, RawId, Serializable {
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

    public Attach() {
    }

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
}
