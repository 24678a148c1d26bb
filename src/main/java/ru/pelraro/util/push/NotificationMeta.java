/*
 * An immutable record of three smart reply flags of a mail notification, set once in the
 * constructor and only read afterwards.
 */
package ru.pelraro.util.push;

import java.io.Serializable;

/**
 * What a mail notification carried about its smart replies; it travels in the intent the
 * notification starts ("extra_notification_meta").
 */
public class NotificationMeta implements Serializable {
    /**
     * A fixed serial version keeps a serialized instance readable after compatible changes to the
     * class, instead of relying on a computed version.
     */
    private static final long serialVersionUID = 1L;

    private final boolean hasSmartReplies;
    private final boolean hasStageSmartReply;
    private final boolean defaultSmartReply;

    public NotificationMeta(boolean hasSmartReplies, boolean hasStageSmartReply, boolean defaultSmartReply) {
        this.hasSmartReplies = hasSmartReplies;
        this.hasStageSmartReply = hasStageSmartReply;
        this.defaultSmartReply = defaultSmartReply;
    }

    public boolean getHasSmartReplies() {
        return hasSmartReplies;
    }

    public boolean getHasStageSmartReply() {
        return hasStageSmartReply;
    }

    public boolean isDefaultSmartReply() {
        return defaultSmartReply;
    }
}
