/*
 * Builds an Android Account from the login and the app's account type, asks the AccountManager to
 * remove it and blocks on the returned future until removal ends. Because it waits on another
 * process, it runs on the "IPC" executor. The three checked failures of the wait become an ERROR
 * status instead of an exception.
 */
package ru.pelraro.data.cmd.account_manager;

import android.accounts.Account;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;

import java.io.IOException;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Removes a login's mail account, with all its data, from the Android account manager and waits
 * for the removal. The status is OK with whether the account was removed, or ERROR with the
 * failure.
 */
public class ClearAccountManagerCommand extends Command<ClearAccountManagerCommand.Params, CommandStatus<?>> {

    public ClearAccountManagerCommand(Params params) {
        super(params);
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        // An account is known by name and type only, so the login must be the name the account was
        // added under.
        final Account account = new Account(getParams().login, AccountManagerWrapper.ACCOUNT_TYPE);
        try {
            // With no callback and no handler, removeAccount just returns a future; getResult
            // waits for its Boolean.
            final Boolean removed = Authenticator.getAccountManager(getParams().context)
                    .removeAccount(account, null, null)
                    .getResult();
            return new CommandStatus.OK<>(removed);
        } catch (OperationCanceledException | IOException | AuthenticatorException e) {
            // Cancellation, I/O and authenticator failures all end here, carried in the status.
            return new CommandStatus.ERROR<>(e);
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("IPC");
    }

    public static class Params {
        private final Context context;
        private final String login;

        public Params(Context context, String login) {
            this.context = context;
            this.login = login;
        }
    }
}
