/*
 * Describes a report about mail being sent: the account login and the notification type. It is
 * built through its Builder, and both values may be null when not set.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.logic.sendmessage.NotificationType;

/**
 * A report on the mail being sent from an account: whose it is and why it is reported.
 */
public class SendMessageProgressDetachableStatus {
    @Nullable
    private final String login;
    @Nullable
    private final NotificationType type;

    /**
     * Copies the builder's values at this moment, so changing the builder afterwards does not
     * affect this status.
     */
    private SendMessageProgressDetachableStatus(Builder builder) {
        login = builder.login;
        type = builder.type;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    public String getLogin() {
        return login;
    }

    @Nullable
    public NotificationType getType() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        return "SendMessageProgressDetachableStatus{login=" + login + ", type=" + type + "}";
    }

    /**
     * Unset values stay null. The builder can be reused, and each build makes a new status from
     * its current values.
     */
    public static class Builder {
        private String login;
        private NotificationType type;

        private Builder() {
        }

        public Builder setLogin(String login) {
            this.login = login;
            return this;
        }

        public Builder setType(NotificationType type) {
            this.type = type;
            return this;
        }

        /**
         * Nothing is checked here, so an empty builder yields a status with a null login and a
         * null type.
         */
        public SendMessageProgressDetachableStatus build() {
            return new SendMessageProgressDetachableStatus(this);
        }
    }
}
