/*
 * Holds static helpers only: login validation, lookup of shared services through Locator, starting
 * a sign-in command on the RequestArbiter, and reading or writing two user-data flags on an
 * account. The sign-in type and the deleting flag are stored as AccountManager user data, so they
 * survive restarts and can be read through any AccountManagerWrapper.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.Nullable;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.utils.Locator;

/**
 * The app's sign-in rules and account bookkeeping.
 */
public class Authenticator {
    /**
     * User-data keys. KEY_TYPE holds a Type name, and KEY_DELETED holds VALUE_DELETED while a
     * logout is running.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_DELETED = "account_key_deleted";
    private static final String VALUE_DELETED = "account_value_deleted";

    /**
     * How an account signs in; stored by name in the account's "type" user data.
     */
    public enum Type {
        DEFAULT,
        OAUTH,
        SMS
    }

    /**
     * A login is valid when it is an e-mail address and comes with a password.
     */
    public static boolean isValidLogin(String login, String password) {
        return !TextUtils.isEmpty(login) && !TextUtils.isEmpty(password)
                && Patterns.EMAIL_ADDRESS.matcher(login).matches();
    }

    /**
     * The app's shared account manager wrapper.
     */
    public static AccountManagerWrapper getAccountManager(Context context) {
        return Locator.locate(context, AccountManagerWrapper.class);
    }

    /**
     * Signs the account in against the mail server ({@link SignInAccountCommand}): its OK status
     * carries the account's profile, to be made the active one; an ERROR carries the server's
     * error code.
     */
    public static ObservableFuture<CommandStatus<?>> signIn(Context context, String login, String password) {
        // The command runs on the arbiter located from the context, and the returned future
        // reports its status later.
        return new SignInAccountCommand(context, login, password).execute(Locator.locate(context, RequestArbiter.class));
    }

    /**
     * The sign-in type stored for the login's account in the given account manager; DEFAULT when
     * there is no account manager or no type stored.
     */
    public static Type getSignInType(String login, @Nullable AccountManagerWrapper accountManager) {
        if (accountManager == null || TextUtils.isEmpty(login)) {
            return Type.DEFAULT;
        }
        // Builds the Account from the login and ACCOUNT_TYPE instead of looking it up among the
        // existing accounts.
        String type = accountManager.getUserData(new Account(login, AccountManagerWrapper.ACCOUNT_TYPE), KEY_TYPE);
        // A stored string that is not a Type name makes valueOf throw IllegalArgumentException.
        return type == null ? Type.DEFAULT : Type.valueOf(type);
    }

    /**
     * Flags the account as being deleted (a logout in progress); the flag stays until the account
     * is removed.
     */
    public static void markAccountDeleting(AccountManagerWrapper accountManager, Account account) {
        // Writes through setUserData, so listeners registered for KEY_DELETED hear of it.
        accountManager.setUserData(account, KEY_DELETED, VALUE_DELETED);
    }

    public static boolean isAccountDeleting(AccountManagerWrapper accountManager, Account account) {
        // Compares against the constant first, so a missing value (null) gives false.
        return VALUE_DELETED.equals(accountManager.getUserData(account, KEY_DELETED));
    }
}
