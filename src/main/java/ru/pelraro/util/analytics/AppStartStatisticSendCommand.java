/*
 * A command that gathers three facts when it runs: the number of device accounts of the app's
 * account type, whether notifications are enabled for the app, and the simple class name of the
 * caller identification it was built with. It hands these to the analytics object and reports OK.
 */
package ru.pelraro.util.analytics;

import android.accounts.AccountManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.calleridentification.CallerIdentification;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Sends the statistics of an app start to analytics: how many mail accounts the device has,
 * whether the app's notifications are let through, and which caller identification the app uses.
 */
public class AppStartStatisticSendCommand extends Command<CallerIdentification, CommandStatus<?>> {

    private static final String ACCOUNT_TYPE = "com.my.mail";

    private final Context context;

    public AppStartStatisticSendCommand(Context context, @NonNull CallerIdentification callerIdentification) {
        // The caller identification becomes the command's params, and only the name of its runtime
        // class is sent.
        super(callerIdentification);
        this.context = context;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        int accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE).length;
        boolean notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        MailAppDependencies.analytics(context).sendAppStartStatistic(accounts, notificationsEnabled,
                getParams().getClass().getSimpleName());
        return new CommandStatus.OK<>();
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // Runs on the executor the selector returns for the name IPC.
        return selector.getExecutor("IPC");
    }
}
