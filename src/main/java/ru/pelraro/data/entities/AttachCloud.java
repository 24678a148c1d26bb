/*
 * Value object, not persisted, for a linked cloud file that carries only a name and a URL; every
 * other attachment property is derived from these or fixed. The name serves as the display name,
 * the full name and the source of the guessed content type, and the URL serves as the attachment's
 * uri.
 */
package ru.pelraro.data.entities;

import java.io.Serializable;

import ru.pelraro.ui.fragments.adapter.AttachableEntity;

/**
 * An attachment that is a file the mail links to in the cloud: its name and address.
 */
public class AttachCloud implements ru.pelraro.logic.content.AttachInformation, AttachableEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final String url;

    public AttachCloud(String name, String url) {
        this.name = name;
        this.url = url;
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

    @Override
    public String getFullName() {
        return name;
    }

    /**
     * The type the name of the file tells; any file when it tells none.
     */
    @Override
    public String getContentType() {
        // The guess works from the file name's extension, so "report.pdf" gives application/pdf,
        // while a name with no known extension falls back to the generic type.
        String type = java.net.URLConnection.guessContentTypeFromName(name);
        return type != null ? type : "application/octet-stream";
    }

    /**
     * The mail gives no size of a file in the cloud.
     */
    @Override
    public long getFileSizeInBytes() {
        return 0L;
    }

    @Override
    public long getContentLength() {
        // Like the file size, 0, because no content length is known either.
        return 0L;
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
}
