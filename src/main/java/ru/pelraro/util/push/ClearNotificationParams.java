/*
 * Holds a login and a list of message ids, built through its Builder. With no ids set the list is
 * empty, and the params name the whole account.
 */
package ru.pelraro.util.push;

import androidx.annotation.NonNull;

/**
 * Says which notifications to clear: those of one account, or of some of its mails.
 */
public class ClearNotificationParams {

    @NonNull
    private final String login;
    @NonNull
    private final java.util.List<String> messageIds;

    private ClearNotificationParams(@NonNull Builder builder) {
        this.login = builder.login;
        this.messageIds = builder.messageIds;
    }

    /**
     * The mails whose notifications are cleared; none named: all of the account.
     */
    @NonNull
    public java.util.List<String> getMessageIds() {
        return messageIds;
    }

    @NonNull
    public String getLogin() {
        return login;
    }

    public static class Builder {
        @NonNull
        private final String login;
        @NonNull
        private java.util.List<String> messageIds = java.util.Collections.emptyList();

        public Builder(@NonNull String login) {
            this.login = login;
        }

        /**
         * The mails whose notifications are cleared.
         */
        public Builder setMessageIds(@NonNull java.util.List<String> messageIds) {
            // Copies the list, so later changes to the caller's list do not reach the params built
            // from this builder.
            this.messageIds = new java.util.ArrayList<>(messageIds);
            return this;
        }

        public ClearNotificationParams build() {
            return new ClearNotificationParams(this);
        }
    }
}
