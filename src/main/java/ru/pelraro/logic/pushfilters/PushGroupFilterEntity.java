/*
 * Cannot be instantiated. Its URI is the same as PushFilterEntity's, so group and item filter
 * changes share one notice.
 */
package ru.pelraro.logic.pushfilters;

import android.net.Uri;

/**
 * The group push filters, those that switch a whole type, as a content resource for change
 * notices. They are stored as {@link PushFilterEntity} rows marked as group.
 */
public final class PushGroupFilterEntity {

    public static final Uri CONTENT_URI = PushFilterEntity.CONTENT_URI;

    private PushGroupFilterEntity() {
    }
}
