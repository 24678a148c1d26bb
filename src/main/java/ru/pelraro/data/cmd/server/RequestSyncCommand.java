/*
 * Queues an Android sync for the account and authority in its Params, on the IPC executor.
 */
package ru.pelraro.data.cmd.server;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Asks Android to run the sync of an account for an authority, with the given extras.
 */
public class RequestSyncCommand extends Command<RequestSyncCommand.Params, CommandStatus<?>> {
    /** The extra of a sync that clears the account's synced data first. */
    public static final String EXTRA_CLEAR_DATA = "clear_data";

    public RequestSyncCommand(Context context, Params params) {
        super(params);
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        final Params params = getParams();
        // requestSync only schedules the sync, so the OK returned here means the sync was
        // requested, not that it ran or succeeded.
        ContentResolver.requestSync(params.account, params.authority, params.extras);
        return new CommandStatus.OK<>();
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("IPC");
    }

    public static class Params {
        private final Account account;
        private final String authority;
        private final Bundle extras;

        public Params(Account account, String authority, Bundle extras) {
            this.account = account;
            this.authority = authority;
            // A copy of the caller's bundle, so setClearData changes only these extras and never
            // the bundle that was passed in.
            this.extras = new Bundle(extras);
        }

        /**
         * Makes it a sync that clears the account's synced data first.
         */
        public void setClearData() {
            // The extras are read when the command executes, so this must be called before then to
            // take effect.
            extras.putBoolean(EXTRA_CLEAR_DATA, true);
        }
    }
}
