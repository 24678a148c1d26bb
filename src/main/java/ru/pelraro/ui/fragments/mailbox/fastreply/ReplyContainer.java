/*
 * An immutable message id with optional To and Cc recipients. The one-argument constructor leaves
 * both recipients null.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The message a set of quick replies is offered for.
 */
public class ReplyContainer {
    @NonNull
    private final String messageId;

    /**
     * Null when not given, so callers check before use, since both getters may return null.
     */
    @Nullable
    private final String to;
    @Nullable
    private final String cc;

    public ReplyContainer(@NonNull String messageId) {
        // Delegates to the full constructor, so both forms set the fields in one place.
        this(messageId, null, null);
    }

    /**
     * The message with its recipients, whom a reply to all goes to.
     */
    public ReplyContainer(@NonNull String messageId, @Nullable String to, @Nullable String cc) {
        this.messageId = messageId;
        this.to = to;
        this.cc = cc;
    }

    @Nullable
    public String getTo() {
        return to;
    }

    @Nullable
    public String getCc() {
        return cc;
    }

    @NonNull
    public String getMessageId() {
        return messageId;
    }
}
