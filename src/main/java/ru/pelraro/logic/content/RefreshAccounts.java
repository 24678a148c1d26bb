/*
 * Runs as a data manager initialization command on the executor named "DATABASE". It checks that
 * every cached profile's login exists as an account of the app's type in the account manager. It
 * returns the answer and keeps it for isAllAccountsLoaded.
 */
package ru.pelraro.logic.content;

import android.accounts.Account;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * The last step of the data manager's initialization: checks the cached profiles against the
 * accounts in the account manager. All accounts are loaded when every cached profile has its
 * account there, that is, none of them is a temporary profile made for a login alone. The result
 * is that answer.
 */
public class RefreshAccounts extends Command<List<MailboxProfile>, Boolean>
        implements CommonDataManager.DataManagerInitializationCommand {
    private final Context context;
    /**
     * Volatile because onExecute writes it on the executor's thread and other threads read it. It
     * stays false until the command has run.
     */
    private volatile boolean allAccountsLoaded;

    public RefreshAccounts(Context context, List<MailboxProfile> cachedProfiles) {
        // Copying the list keeps later changes to the caller's list out of the check.
        super(new ArrayList<>(cachedProfiles));
        this.context = context.getApplicationContext();
    }

    @Override
    protected Boolean onExecute(ExecutorSelector selector) {
        final AccountManagerWrapper accountManager = Authenticator.getAccountManager(context);
        final List<Account> accounts = Arrays.asList(accountManager.getAccounts());
        boolean all = true;
        for (MailboxProfile profile : getParams()) {
            // An Account equals another when both name and type match, so a login stored under
            // another type counts as missing.
            if (!accounts.contains(new Account(profile.getLogin(), AccountManagerWrapper.ACCOUNT_TYPE))) {
                all = false;
                // One missing account is enough to decide false, so the loop stops there.
                break;
            }
        }
        // With no cached profiles, the loop never runs and the answer is true.
        allAccountsLoaded = all;
        return all;
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("DATABASE");
    }

    @Override
    public boolean isAllAccountsLoaded() {
        return allAccountsLoaded;
    }
}
