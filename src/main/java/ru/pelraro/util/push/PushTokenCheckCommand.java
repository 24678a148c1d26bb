/*
 * Runs checkToken on each push message transport of the application's PushComponent, one after
 * another, and then reports OK.
 */
package ru.pelraro.util.push;

import android.content.Context;

import ru.pelraro.MailApplication;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Checks the push token of each of the app's push transports, so that a token the push service
 * has changed is registered again with the mail server.
 */
public class PushTokenCheckCommand extends Command<Void, CommandStatus<?>> {

    private final Context context;

    public PushTokenCheckCommand(Context context) {
        // The command takes no params.
        super(null);
        this.context = context;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        // Needs the application context to be a MailApplication. The transports are read from it
        // on each run.
        for (PushMessagesTransport transport : ((MailApplication) context.getApplicationContext()).getPushComponent()
                .getPushMessagesTransports()) {
            transport.checkToken();
        }
        // OK whatever the transports did. An exception thrown by one transport ends the loop
        // before the rest are checked.
        return new CommandStatus.OK<>();
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("NETWORK");
    }
}
