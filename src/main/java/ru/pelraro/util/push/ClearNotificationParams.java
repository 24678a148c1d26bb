package ru.pelraro.util.push;

import androidx.annotation.NonNull;

/**
 * Says which notifications to clear: those of one account.
 */
public class ClearNotificationParams {

    @NonNull
    private final String login;

    private ClearNotificationParams(@NonNull Builder builder) {
        this.login = builder.login;
    }

    @NonNull
    public String getLogin() {
        return login;
    }

    public static class Builder {
        @NonNull
        private final String login;

        public Builder(@NonNull String login) {
            this.login = login;
        }

        public ClearNotificationParams build() {
            return new ClearNotificationParams(this);
        }
    }
}
