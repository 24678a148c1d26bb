/*
 * Immutable value of a filter. The sender list is copied in and exposed read-only, and the folder
 * id is a plain long.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a mail filter is made of: the senders whose mail it catches and the folder it moves that
 * mail to.
 */
public class FilterParameters implements Serializable {
    @NonNull
    private final List<String> senders;
    private final long moveFolderId;

    public FilterParameters(@NonNull List<String> senders, long moveFolderId) {
        // Copied so that later changes to the caller's list do not change the filter; a null list
        // throws here.
        this.senders = new ArrayList<>(senders);
        this.moveFolderId = moveFolderId;
    }

    /**
     * The addresses whose mail the filter catches.
     */
    @NonNull
    public List<String> getSenders() {
        // The view reflects the internal copy, and an add or remove on it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(senders);
    }

    /**
     * The folder the caught mail is moved to.
     */
    public long getMoveFolderId() {
        return moveFolderId;
    }

    @Override
    public String toString() {
        return "FilterParameters{senders=" + senders + ", moveFolderId=" + moveFolderId + '}';
    }
}
