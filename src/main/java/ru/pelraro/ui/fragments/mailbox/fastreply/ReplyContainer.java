package ru.pelraro.ui.fragments.mailbox.fastreply;

import androidx.annotation.NonNull;

/**
 * The message a set of quick replies is offered for.
 */
public class ReplyContainer {
    @NonNull
    private final String messageId;

    public ReplyContainer(@NonNull String messageId) {
        this.messageId = messageId;
    }

    @NonNull
    public String getMessageId() {
        return messageId;
    }
}
