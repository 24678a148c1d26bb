/*
 * An immutable pair of a mail id and the configured deeplink matched for its sender. Both are
 * required non-null at construction, and the getters return them unchanged.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply;

import androidx.annotation.NonNull;

import ru.pelraro.config.Configuration;

/**
 * A fast reply that opens a link of the sender's service instead of a reply mail: the mail it
 * belongs to and the configured deeplink its sender matched.
 */
public class DeepFastReply {
    private final String mailId;
    private final Configuration.DeeplinkSmartReply deeplink;

    public DeepFastReply(@NonNull String mailId, @NonNull Configuration.DeeplinkSmartReply deeplink) {
        this.mailId = mailId;
        this.deeplink = deeplink;
    }

    @NonNull
    public String getMailId() {
        return mailId;
    }

    @NonNull
    public Configuration.DeeplinkSmartReply getDeeplink() {
        return deeplink;
    }
}
