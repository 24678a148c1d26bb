/*
 * Immutable holder of a SmartReply list and a loaded flag. It keeps the list reference it is
 * given, so later changes to that list show through getReplies.
 */
package ru.pelraro.data.entities;

import java.util.List;

/**
 * The smart replies offered for a mail: the suggested replies, and whether they were
 * loaded (false when loading them failed and there are none).
 */
public class SmartReplyInfo {
    private final List<SmartReply> replies;
    private final boolean loaded;

    public SmartReplyInfo(List<SmartReply> replies, boolean loaded) {
        this.replies = replies;
        this.loaded = loaded;
    }

    public List<SmartReply> getReplies() {
        return replies;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
