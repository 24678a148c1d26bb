/*
 * Background work that starts a service of this app by class name. createInputData packs the class
 * name and an optional action into the work input. doWork rebuilds an intent from them, hands it
 * to the data manager's startService and turns the result into the worker's Result.
 * StartServiceCommand, built around such an intent, calls startService on the executor named IPC
 * and reports OK with the started component, or ERROR when none is found.
 */
package ru.pelraro.util.background;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorker;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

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
 * Background work that starts one of the app's services: the data manager runs
 * {@link StartServiceCommand} with the service and action of its input ({@link #createInputData}).
 * The Hilt worker factory creates it.
 */
@HiltWorker
public class StartServiceWorker extends Worker {
    /**
     * Keys of the work input: createInputData writes them and doWork reads them, so both sides
     * must use the same values.
     */
    static final String KEY_SERVICE = "service";
    static final String KEY_ACTION = "action";

    private final Provider<DataManager> dataManager;

    @AssistedInject
    public StartServiceWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters parameters,
                              Provider<DataManager> dataManager, Provider<MailAppAnalytics> analytics,
                              SafetyDependenciesProvider safetyDependencies) {
        super(context, parameters);
        this.dataManager = dataManager;
    }

    /**
     * The input that starts the app's service of that class with that action (may be null).
     */
    @NonNull
    public static Data createInputData(@NonNull String serviceClassName, String action) {
        // A null action reads back as null in doWork, which then builds an intent with no action.
        return new Data.Builder().putString(KEY_SERVICE, serviceClassName).putString(KEY_ACTION, action).build();
    }

    @NonNull
    @Override
    public Result doWork() {
        final String service = getInputData().getString(KEY_SERVICE);
        // Without a service class name there is nothing to start, so the work fails at once and is
        // not retried.
        if (service == null) {
            return Result.failure();
        }
        // new Intent(null) gives an intent with no action; setClassName with the application
        // context points it at a class in this app's own package.
        final Intent intent = new Intent(getInputData().getString(KEY_ACTION))
                .setClassName(getApplicationContext(), service);
        return WorkResults.await(dataManager.get().startService(intent));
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
            // Context.startService returns null when no such service exists, which maps to ERROR;
            // anything else maps to OK carrying the component.
            return service != null ? new CommandStatus.OK<>(service) : new CommandStatus.ERROR<>();
        }

        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
            return selector.getExecutor("IPC");
        }
    }
}
