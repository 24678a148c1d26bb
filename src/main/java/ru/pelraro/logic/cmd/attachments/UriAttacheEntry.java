/*
 * An immutable value holding what AdaptAttachmentsCommand read from the provider. The getters
 * return the fields as given, and toString lists all four.
 */
package ru.pelraro.logic.cmd.attachments;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.logic.content.MailAttacheEntry;

/**
 * A file picked to attach, known by its content Uri, with the name, type and size its provider
 * gives.
 */
public class UriAttacheEntry implements MailAttacheEntry {
    @NonNull
    private final Uri uri;
    @NonNull
    private final String name;
    /**
     * Null when the provider reports no type for the Uri.
     */
    @Nullable
    private final String mimeType;
    /**
     * Size in bytes as the provider reported it; AdaptAttachmentsCommand stores 0 when the
     * provider gives none.
     */
    private final long size;

    public UriAttacheEntry(@NonNull Uri uri, @NonNull String name, @Nullable String mimeType, long size) {
        this.uri = uri;
        this.name = name;
        this.mimeType = mimeType;
        this.size = size;
    }

    @NonNull
    @Override
    public Uri getUri() {
        return uri;
    }

    @NonNull
    @Override
    public String getName() {
        return name;
    }

    @Nullable
    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "UriAttacheEntry{" + uri + ", " + name + ", " + mimeType + ", " + size + '}';
    }
}
