/*
 * Carries a server command from a push through WorkManager. createInputData copies the intent's
 * extras into Data as strings. doWork rebuilds an intent from the string values and has the data
 * manager run RemoteExecutionCommand on it, waiting on the result through WorkResults. That
 * command finds the named command on the IPC executor and runs it, or returns ERROR with the
 * unknown name.
 */
package ru.pelraro.util.push.remote_exec;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorker;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import java.util.Map;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.march.internal.work.WorkResults;
import ru.pelraro.utils.SafetyDependenciesProvider;

/**
 * Background work that runs a command the mail server sent through a push: its input holds the
 * push's string extras (the "command" and its arguments, {@link RemoteExecution}), and the data
 * manager runs {@link RemoteExecutionCommand} on an intent with those extras. The Hilt worker
 * factory creates it.
 */
@HiltWorker
public class RemoteExecutionWorker extends Worker {
    /**
     * Held as a provider so the data manager is fetched only when doWork runs.
     */
    private final Provider<DataManager> dataManager;

    @AssistedInject
    public RemoteExecutionWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters parameters,
                                 Provider<DataManager> dataManager, Provider<MailAppAnalytics> analytics,
                                 SafetyDependenciesProvider safetyDependencies) {
        super(context, parameters);
        this.dataManager = dataManager;
    }

    /**
     * The input of the command the intent names: its string extras.
     */
    @NonNull
    public static Data createInputData(@NonNull Intent intent) {
        // Only string extras survive, because getStringExtra returns null for a value of another
        // type. For extras command="change_transport" and an int 5, the input gets the command and
        // a null.
        final Data.Builder data = new Data.Builder();
        // An intent with no extras gives empty input. doWork then builds an empty intent, and the
        // command ends with an ERROR carrying a null name.
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                data.putString(key, intent.getStringExtra(key));
            }
        }
        return data.build();
    }

    @NonNull
    @Override
    public Result doWork() {
        // A bare intent with no action or component; commands read only its extras.
        final Intent intent = new Intent();
        for (Map.Entry<String, Object> extra : getInputData().getKeyValueMap().entrySet()) {
            // Values that are not strings, including the nulls createInputData wrote, are skipped
            // and never reach the command.
            if (extra.getValue() instanceof String) {
                intent.putExtra(extra.getKey(), (String) extra.getValue());
            }
        }
        // Waits for the data manager to run the command and turns its outcome into this worker's
        // result.
        return WorkResults.await(dataManager.get().executeRemoteCommand(intent));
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
            // Looked up again on every run, so each execution gets a new command object.
            RemoteExecution.RemoteCommand command = RemoteExecution.findCommand(getParams());
            if (command == null) {
                // ERROR carries the unknown name, or null when the intent had no command extra.
                return new CommandStatus.ERROR<>(getParams().getStringExtra(RemoteExecution.EXTRA_COMMAND));
            }
            // The command runs to completion here before OK is returned; an exception from it is
            // not caught.
            command.execute(context, getParams());
            return new CommandStatus.OK<>();
        }

        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
            // Runs on the executor registered as "IPC".
            return selector.getExecutor("IPC");
        }
    }
}
