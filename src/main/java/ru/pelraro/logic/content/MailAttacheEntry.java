/*
 * Describes a picked file by its content URI, display name, optional MIME type and size.
 */
package ru.pelraro.logic.content;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A file picked to attach to a new mail.
 */
public interface MailAttacheEntry {
    @NonNull
    Uri getUri();

    @NonNull
    String getName();

    @Nullable
    String getMimeType();

    long getSize();
}
