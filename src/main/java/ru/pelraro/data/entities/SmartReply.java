/*
 * Immutable pair of a suggested reply's text and its default flag; both fields are final and set
 * only by the constructor.
 */
package ru.pelraro.data.entities;

import androidx.annotation.NonNull;

/**
 * One reply the mail service suggests for a mail: its text, and whether it is the reply offered
 * by default.
 */
public class SmartReply {
    private final String smartReplyContent;
    private final boolean isDefault;

    public SmartReply(@NonNull String smartReplyContent, boolean isDefault) {
        this.smartReplyContent = smartReplyContent;
        this.isDefault = isDefault;
    }

    @NonNull
    public String getSmartReplyContent() {
        return smartReplyContent;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
