/*
 * Signs a mail account in and registers it with the app, step by step in one command. onExecute
 * first runs a SignInCommand through runCommand on the given selector, and only an OK status lets
 * it go on. The OK's data, cast to String, is the session token: the account is added to the
 * account manager with its password, and the token is set for it. A StoreProfile command then
 * writes a MailboxProfile through its DAO. A failed server step therefore leaves the account
 * manager and database unchanged, while a failed store leaves the account already added.
 */
package ru.pelraro.auth;

import android.accounts.Account;
import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.data.cmd.server.SignInCommand;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.cmd.StatusCommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * The sign-in of a mail account: the mail server checks the login and password and opens a session
 * ({@link SignInCommand}); the account then joins the app's accounts: in the account manager with
 * its password and the session's token, and its profile (not the password) in the app database.
 * The status is OK with the profile, or the sign-in's failure (an ERROR with the server's code,
 * e.g. {@link SignInCommand#ERROR_INVALID_CREDENTIALS}).
 */
public class SignInAccountCommand extends StatusCommandGroup<SignInCommand.Params> {
    private final Context context;
    private final String password;

    public SignInAccountCommand(Context context, String login, String password) {
        super(new SignInCommand.Params(login, password));
        // Only the application context is kept, so the command never holds an activity that may be
        // gone by the time it runs.
        this.context = context.getApplicationContext();
        this.password = password;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        final String login = getParams().getLogin();
        final Object signedIn = runCommand(new SignInCommand(context, getParams()), selector);
        // Anything but an OK ends the sign-in here: a server status is passed back as it is, and a
        // result that is no CommandStatus at all, null included, becomes a bare ERROR.
        if (!(signedIn instanceof CommandStatus.OK)) {
            return signedIn instanceof CommandStatus ? (CommandStatus<?>) signedIn : new CommandStatus.ERROR<>();
        }
        final AccountManagerWrapper accountManager = Authenticator.getAccountManager(context);
        final Account account = new Account(login, AccountManagerWrapper.ACCOUNT_TYPE);
        accountManager.addAccount(account, password);
        // The cast expects the OK to carry the token as a String.
        accountManager.setAuthToken(account, MailServerCommand.SESSION_TOKEN_TYPE, (String) ((CommandStatus.OK<?>) signedIn).getData());
        final MailboxProfile profile = new MailboxProfile(login, password);
        final AsyncDbHandler.CommonResponse<MailboxProfile, String> stored = runCommand(new StoreProfile(context, profile), selector);
        // A missing or failed response gives an ERROR with the response's exception, or with null
        // when there was no response.
        if (stored == null || stored.isFailed()) {
            return new CommandStatus.ERROR<>(stored == null ? null : stored.getException());
        }
        return new CommandStatus.OK<>(profile);
    }

    /**
     * Keeps the profile in the app database (the profiles' object cache takes it too).
     */
    static class StoreProfile extends DatabaseCommandBase<MailboxProfile, MailboxProfile, String> {

        StoreProfile(Context context, MailboxProfile profile) {
            super(context, MailboxProfile.class, profile);
        }

        @Override
        public AsyncDbHandler.CommonResponse<MailboxProfile, String> request(@NonNull Dao<MailboxProfile, String> dao) throws SQLException {
            // createOrUpdate inserts the profile or updates the row with its id, so signing in
            // twice does not add a second row; the response carries the profile and the number of
            // rows changed.
            return new AsyncDbHandler.CommonResponse<>(getParams(), dao.createOrUpdate(getParams()).getNumLinesChanged());
        }
    }
}
