/*
 * Holder class with a private constructor, so outside code cannot instantiate it. Its nested
 * KnownFieldValues carries a login, possibly null, that
 * AbstractRegistrationFragment.applyKnownFields puts into the form.
 */
package ru.pelraro.registration.request;

import androidx.annotation.Nullable;

/**
 * The registration fields already known from a sign-in through a social network.
 */
public final class SocialAuthKnownFields {

    private SocialAuthKnownFields() {
    }

    public static class KnownFieldValues {
        @Nullable
        private final String login;

        public KnownFieldValues(@Nullable String login) {
            this.login = login;
        }

        /**
         * The mailbox name the social account suggests, if any.
         */
        @Nullable
        public String getLogin() {
            return login;
        }
    }
}
