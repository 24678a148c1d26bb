/*
 * A fixed set of access failures returned as values. Only classes nested here can extend it,
 * because the constructor is private. AuthAccessDenied carries the denied profile, which may be
 * null.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * An access failure handed back as a value (the failure side of a Result) instead of thrown.
 */
public abstract class AccessError {

    /**
     * Private, so the only subclasses are the nested ones and a caller checking the failure's type
     * sees a closed set.
     */
    private AccessError() {
    }

    /**
     * The account of the requested context is not authorized. The profile is the one of the
     * denied account, null when it is not known.
     */
    public static final class AuthAccessDenied extends AccessError {
        @Nullable
        private final MailboxProfile profile;

        public AuthAccessDenied(@Nullable MailboxProfile profile) {
            this.profile = profile;
        }

        @Nullable
        public MailboxProfile getProfile() {
            return profile;
        }
    }
}
