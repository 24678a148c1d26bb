/*
 * Holds the criteria of one mailbox search. Only the sender can be set, through
 * createSearchForFrom; the implicit constructor leaves it null. The class is Serializable so a
 * search can be passed along whole.
 */
package ru.pelraro.data.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * A search in the mailbox: the list of its results is one of the mail lists.
 */
public class MailboxSearch implements Serializable {
    /**
     * Serialized searches read back only into a class with this same id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The sender the mails found come from; null for a search that names none.
     */
    @Nullable
    private String from;

    /**
     * The search of the mails from the sender.
     */
    @NonNull
    public static MailboxSearch createSearchForFrom(@NonNull String from) {
        MailboxSearch search = new MailboxSearch();
        search.from = from;
        return search;
    }

    @Nullable
    public String getFrom() {
        return from;
    }
}
