package ru.pelraro.data.entities;

import ru.pelraro.ui.fragments.adapter.AttachableEntity;

/**
 * An attachment of a mail kept as a link to a file in the cloud rather than in the mail itself.
 */
public class AttachLink implements AttachableEntity {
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
}
