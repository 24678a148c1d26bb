/*
 * An immutable, serializable record of the folders and newsletter state of the items being edited.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * What an edit operation needs to know of the items it edits besides their ids: the folders they
 * lie in (for thread items, whose mails may lie in several) and whether they are newsletters.
 */
public class EditOperationContextImpl implements Serializable {
    private static final long serialVersionUID = 1L;

    @NonNull
    private final long[] folderIds;
    private final boolean hasNewsletters;

    public EditOperationContextImpl(@NonNull long[] folderIds, boolean hasNewsletters) {
        // The array is copied on the way in and on the way out, so callers cannot change the
        // stored ids through their own array.
        this.folderIds = folderIds.clone();
        this.hasNewsletters = hasNewsletters;
    }

    public EditOperationContextImpl(boolean hasNewsletters) {
        // When no folders are known the array is empty, never null.
        this(new long[0], hasNewsletters);
    }

    @NonNull
    public long[] getFolderIds() {
        return folderIds.clone();
    }

    public boolean hasNewsletters() {
        return hasNewsletters;
    }
}
