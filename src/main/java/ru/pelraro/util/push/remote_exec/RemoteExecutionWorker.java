package ru.pelraro.util.push.remote_exec;

import android.content.Context;
import android.content.Intent;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Runs the commands the mail server sends through pushes.
 */
public final class RemoteExecutionWorker {

    private RemoteExecutionWorker() {
    }

    /**
     * Runs the remote command the intent names (see {@link RemoteExecution}). ERROR carries the
     * name of a command the app does not know.
     */
    public static class RemoteExecutionCommand extends Command<Intent, CommandStatus<?>> {

        private final Context context;

        public RemoteExecutionCommand(Context context, Intent intent) {
            super(intent);
            this.context = context;
        }

        @Override
        protected CommandStatus<?> onExecute(ExecutorSelector selector) {
            RemoteExecution.RemoteCommand command = RemoteExecution.findCommand(getParams());
            if (command == null) {
                return new CommandStatus.ERROR<>(getParams().getStringExtra(RemoteExecution.EXTRA_COMMAND));
            }
            command.execute(context, getParams());
            return new CommandStatus.OK<>();
        }

        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
            return selector.getExecutor("IPC");
        }
    }
}
