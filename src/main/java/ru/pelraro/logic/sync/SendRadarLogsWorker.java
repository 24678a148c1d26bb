/*
 * Starts the radar-log upload from a WorkManager run by calling the data manager's
 * uploadRadarEvents, and returns what WorkResults.await makes of its outcome. The worker takes no
 * input and keeps no state between runs beyond the provider. The upload command declared here
 * makes no request of its own and returns the same ERROR status each time it executes.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorker;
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
 * Background work that uploads the app's radar events (its internal diagnostics) to the radar
 * service: the data manager runs {@link UploadRadarEventsJobCmd}. The Hilt worker factory creates
 * it.
 */
@HiltWorker
public class SendRadarLogsWorker extends Worker {
    private final Provider<DataManager> dataManager;

    @AssistedInject
    public SendRadarLogsWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters parameters,
                               Provider<DataManager> dataManager, Provider<MailAppAnalytics> analytics,
                               SafetyDependenciesProvider safetyDependencies) {
        super(context, parameters);
        // The DataManager is fetched from the provider only when doWork runs.
        this.dataManager = dataManager;
    }

    @NonNull
    @Override
    public Result doWork() {
        // The outcome of uploadRadarEvents, through WorkResults.await, becomes the work's Result.
        return WorkResults.await(dataManager.get().uploadRadarEvents());
    }

    /**
     * Uploads the radar events. The radar service and its upload host are not part of this
     * program, and the app records no radar events here, so the upload always ends with ERROR
     * saying so; nothing is deleted or changed.
     */
    public static class UploadRadarEventsJobCmd extends Command<Void, CommandStatus<?>> {
        public UploadRadarEventsJobCmd(Context context) {
            super(null);
        }

        @Override
        protected CommandStatus<?> onExecute(ExecutorSelector selector) {
            return new CommandStatus.ERROR<>("no radar upload host");
        }

        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
            // The command is handed to the executor that the selector names NETWORK.
            return selector.getExecutor("NETWORK");
        }
    }
}
