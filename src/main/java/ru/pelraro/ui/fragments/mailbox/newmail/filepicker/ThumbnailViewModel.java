/*
 * An immutable pair of a file uri and its mime type, built once for each thumbnail the picker
 * shows. The mime type may be null; the uri may not.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One file the file picker offers, shown by its thumbnail: the file's uri and its type.
 */
public class ThumbnailViewModel {
    @NonNull
    private final Uri uri;
    @Nullable
    private final String mimeType;

    public ThumbnailViewModel(@NonNull Uri uri, @Nullable String mimeType) {
        this.uri = uri;
        this.mimeType = mimeType;
    }

    @NonNull
    public Uri getUri() {
        return uri;
    }

    @Nullable
    public String getMimeType() {
        return mimeType;
    }
}
