/*
 * Checks that a mailbox context has a profile with a login, and that the account manager still
 * holds that account as valid. The failure tells the two cases apart: a null login means no
 * account was known at all, and a login means that account lost its authorization.
 */
package ru.pelraro.logic.content;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.entities.MailboxProfile;

/**
 * Authorization check of a mailbox context: its account must be present in the account manager
 * and authorized there.
 */
public class AuthAccess {
    private final Context context;
    private final MailboxContext mailboxContext;

    public AuthAccess(Context context, MailboxContext mailboxContext) {
        // The application context is kept so the checker does not hold on to a screen.
        this.context = context.getApplicationContext();
        this.mailboxContext = mailboxContext;
    }

    /**
     * Throws when the context has no profile, its account is missing from the account manager or
     * is not authorized.
     */
    public void checkAccess() throws AuthAccessException {
        final MailboxProfile profile = mailboxContext.getProfile();
        final String login = profile == null ? null : profile.getLogin();
        // A null profile, a null login or an empty login all throw with a null login.
        if (TextUtils.isEmpty(login)) {
            throw new AuthAccessException(null);
        }
        // profile cannot be null here, because an empty login has already thrown above.
        if (!profile.isValid(Authenticator.getAccountManager(context))) {
            throw new AuthAccessException(login);
        }
    }

    /**
     * Thrown when the account is not authorized. The login is null when the context had no
     * account at all.
     */
    public static class AuthAccessException extends AccessibilityException {
        @Nullable
        private final String login;

        public AuthAccessException(@Nullable String login) {
            // A null login shows as "null" in the message, while getLogin still returns null.
            super("Account " + login + " is not authorized");
            this.login = login;
        }

        @Nullable
        public String getLogin() {
            return login;
        }
    }
}
