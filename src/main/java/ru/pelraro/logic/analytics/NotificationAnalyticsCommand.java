/*
 * Runs the manager's refresh as a command, with the manager as its params.
 */
package ru.pelraro.logic.analytics;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Refreshes the notification settings analytics off the main thread; the refresh runs its
 * database reads on the same selector.
 */
public class NotificationAnalyticsCommand extends Command<NotificationAnalyticsManager, Void> {

    public NotificationAnalyticsCommand(NotificationAnalyticsManager manager) {
        super(manager);
    }

    @Override
    protected Void onExecute(ExecutorSelector selector) {
        // The same selector is passed to refresh so that its own reads can pick executors. The
        // command returns null as its Void result.
        getParams().refresh(selector);
        return null;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // Every run goes to the executor named ANALYTICS instead of the caller's thread.
        return selector.getSingleCommandExecutor("ANALYTICS");
    }
}
