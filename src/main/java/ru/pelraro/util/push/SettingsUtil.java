/*
 * Loads the stored push filters and then sends the push settings for each account on the device.
 * All of this runs as one command group on the request arbiter. The group starts with only the
 * filter-loading command. The per-account send commands are added from the group's own execute
 * hook once the load has answered OK, so they exist only after the load has run. Every send
 * command shares the one filter set the load returned.
 */
package ru.pelraro.util.push;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.pushfilters.LoadFiltersDbCommand;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.Locator;

/**
 * Sends the app's push settings to the push server.
 */
public final class SettingsUtil {

    /**
     * Account type whose accounts get settings sent; accounts of any other type on the device are
     * left out.
     */
    private static final String ACCOUNT_TYPE = "com.my.mail";

    private SettingsUtil() {
    }

    /**
     * Sends the push settings, as the stored push filters say, for every mail account on the
     * device; it runs on the request arbiter.
     */
    public static void sendSettingsAllAccounts(Context context) {
        // The group is only handed to the arbiter here; the call returns without waiting for the
        // load or any send.
        new SendSettingsAllAccounts(context).execute(Locator.locate(context, RequestArbiter.class));
    }

    /**
     * Loads the push filters, then sends the settings of each account.
     */
    private static final class SendSettingsAllAccounts extends CommandGroup {
        private final Context context;

        SendSettingsAllAccounts(Context context) {
            this.context = context;
            // The load is the group's only command at the start, because the send commands need
            // its result before they can be built.
            addCommand(new LoadFiltersDbCommand(context));
        }

        @Nullable
        @Override
        protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
            // The command is run through the group first, so the result checked below is that of
            // the finished command.
            T result = super.onExecuteCommand(command, selector);
            // Sends are added only for a load whose common response is OK. A failed load, an
            // unexpected result type or any other command's result adds nothing, so no settings
            // are sent.
            if (command instanceof LoadFiltersDbCommand && result instanceof AsyncDbHandler.CommonResponse
                    && ((AsyncDbHandler.CommonResponse<?, ?>) result).isOk()) {
                FilterAccessor filters = (FilterAccessor) ((AsyncDbHandler.CommonResponse<?, ?>) result).getItem();
                // With no accounts of this type, nothing is added. With two accounts, two send
                // commands are added, both carrying the same FilterAccessor.
                for (Account account : AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE)) {
                    addCommand(new SendPushSettingsCommand(context, new SendPushSettingsCommand.Params(account.name, filters)));
                }
            }
            // The result is passed back unchanged, whether or not send commands were added.
            return result;
        }
    }
}
