/*
 * Derives the type string that ResourceObservable matches observers against.
 */
package ru.pelraro.data.dao;

import android.net.Uri;

import java.util.List;

/**
 * Gives the MIME type of a resource's content Uri, as content providers do:
 * {@code content://authority/table/...} is of type
 * {@code vnd.android.cursor.dir/vnd.authority.table}.
 */
public class MailUriMapper {
    private static final String TYPE_PREFIX = "vnd.android.cursor.dir/vnd.";

    public String getType(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String table = segments.isEmpty() ? "" : "." + segments.get(0);
        return TYPE_PREFIX + uri.getAuthority() + table;
    }
}
