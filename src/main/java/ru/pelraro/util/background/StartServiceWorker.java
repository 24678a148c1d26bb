package ru.pelraro.util.background;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Starts the app's services from the background.
 */
public final class StartServiceWorker {

    private StartServiceWorker() {
    }

    /**
     * Starts the service the intent names. OK carries the started service's component; ERROR means
     * there is no such service.
     */
    public static class StartServiceCommand extends Command<Intent, CommandStatus<?>> {

        private final Context context;

        public StartServiceCommand(Context context, Intent intent) {
            super(intent);
            this.context = context;
        }

        @Override
        protected CommandStatus<?> onExecute(ExecutorSelector selector) {
            ComponentName service = context.startService(getParams());
            return service != null ? new CommandStatus.OK<>(service) : new CommandStatus.ERROR<>();
        }

        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
            return selector.getExecutor("IPC");
        }
    }
}
