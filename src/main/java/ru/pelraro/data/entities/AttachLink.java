/*
 * Immutable value, not persisted, built from the id of the mail content it belongs to, a name, a
 * URL and a size. The name serves both display and full name, the size answers both size queries,
 * and getFileId derives the cloud id from the URL. Unlike AttachCloud, it does not implement
 * Serializable.
 */
package ru.pelraro.data.entities;

import ru.pelraro.ui.fragments.adapter.AttachableEntity;

/**
 * An attachment of a mail kept as a link to a file in the cloud rather than in the mail itself.
 */
public class AttachLink implements ru.pelraro.logic.content.AttachInformation, AttachableEntity {
    private final String messageContentId;
    private final String name;
    private final String url;
    private final long size;

    public AttachLink(String messageContentId, String name, String url, long size) {
        this.messageContentId = messageContentId;
        this.name = name;
        this.url = url;
        this.size = size;
    }

    public String getMessageContentId() {
        return messageContentId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    @Override
    public String getFullName() {
        return name;
    }

    /**
     * The type the name of the file tells; any file when it tells none.
     */
    @Override
    public String getContentType() {
        String type = java.net.URLConnection.guessContentTypeFromName(name);
        return type != null ? type : "application/octet-stream";
    }

    /**
     * Unlike AttachCloud, the size is known here, and it is reported both as the file size and as
     * the content length.
     */
    @Override
    public long getFileSizeInBytes() {
        return size;
    }

    @Override
    public long getContentLength() {
        return size;
    }

    @Override
    public String getUri() {
        return url;
    }

    /**
     * A linked file stays as it is in the cloud.
     */
    @Override
    public boolean isUnstableData() {
        return false;
    }

    /**
     * A linked file has its content in the cloud, whatever size the mail gives.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * The id of the file in the cloud: the last part of its address.
     */
    public String getFileId() {
        return url == null ? null : android.net.Uri.parse(url).getLastPathSegment();
    }
}
