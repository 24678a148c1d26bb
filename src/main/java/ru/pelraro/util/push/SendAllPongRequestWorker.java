/*
 * Sends the stored pongs from a background worker: doWork asks the data manager for
 * sendAllPongRequests. SendPongRequestCommand loads every PongUrl row, sends a SendPongCmd for
 * each, and deletes each row whose pong went through. Every step is a command run on the same
 * ExecutorSelector and waited for, so the steps go strictly in order: load, then for each URL send
 * and, on success, delete.
 */
package ru.pelraro.util.push;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.j256.ormlite.dao.Dao;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import java.sql.SQLException;
import java.util.concurrent.ExecutionException;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.server.PingPongHostProvider;
import ru.pelraro.data.cmd.server.SendPongCmd;
import ru.pelraro.data.entities.PongUrl;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.march.internal.work.WorkResults;
import ru.pelraro.utils.SafetyDependenciesProvider;

/**
 * Background work that answers the ping pushes whose answers are still owed: the data manager runs
 * {@link SendPongRequestCommand}; the pongs that failed are kept, and the work is tried again. The
 * Hilt worker factory creates it.
 */
@HiltWorker
public class SendAllPongRequestWorker extends Worker {
    /**
     * A Provider, so the data manager is only fetched when the work runs.
     */
    private final Provider<DataManager> dataManager;

    @AssistedInject
    public SendAllPongRequestWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters parameters,
                                    Provider<DataManager> dataManager, Provider<MailAppAnalytics> analytics,
                                    Provider<ConfigurationRepository> configurationRepository,
                                    SafetyDependenciesProvider safetyDependencies) {
        super(context, parameters);
        this.dataManager = dataManager;
    }

    @NonNull
    @Override
    public Result doWork() {
        // Result.retry() is handed to WorkResults.await together with the pong call; it asks
        // WorkManager to run the work again later under its backoff policy.
        return WorkResults.await(dataManager.get().sendAllPongRequests(), Result.retry());
    }

    /**
     * Sends a pong to each stored pong URL; a URL is removed once its pong has gone through, and
     * the others are kept for the next run. OK carries the number of pongs sent; ERROR the number
     * that failed, or the failed load.
     */
    public static class SendPongRequestCommand extends Command<Void, CommandStatus<?>> {

        private final Context context;

        public SendPongRequestCommand(Context context) {
            super(null);
            this.context = context;
        }

        @Override
        protected CommandStatus<?> onExecute(ExecutorSelector selector) {
            // A null result means the wait was interrupted, and the ERROR then carries null.
            AsyncDbHandler.CommonResponse<PongUrl, Integer> loaded = run(new LoadPongUrls(context), selector);
            if (loaded == null || !loaded.isOk()) {
                return new CommandStatus.ERROR<>(loaded);
            }
            int sent = 0;
            int failed = 0;
            for (PongUrl pongUrl : loaded.getItemList()) {
                // Each pong goes to the host of its own stored URL, through a PingPongHostProvider
                // built from that URL.
                CommandStatus<?> status = run(new SendPongCmd(context, new SendPongCmd.PongCommandParams(pongUrl),
                        new PingPongHostProvider(context, Uri.parse(pongUrl.getUrl()))), selector);
                // A null status from an interrupted wait is not OK, so it counts as failed and the
                // row stays.
                if (status instanceof CommandStatus.OK) {
                    run(new DeletePongUrl(context, pongUrl), selector);
                    sent++;
                } else {
                    failed++;
                }
            }
            // Example: three stored URLs, two sent and one failed, gives two rows deleted and
            // ERROR(1). No stored URLs gives OK(0).
            return failed == 0 ? new CommandStatus.OK<>(sent) : new CommandStatus.ERROR<>(failed);
        }

        /**
         * Runs one step and waits for its result.
         */
        private <T> T run(Command<?, T> command, ExecutorSelector selector) {
            try {
                return command.execute(selector).getOrThrow();
            } catch (InterruptedException e) {
                // Sets the interrupt flag again, since the thrown exception cleared it, so the
                // thread still sees the interruption. It then cancels this command and returns
                // null.
                Thread.currentThread().interrupt();
                cancel();
                return null;
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                // Unwraps the step's failure: a RuntimeException is thrown as it is, and any other
                // cause is wrapped in an IllegalStateException.
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(cause);
            }
        }

        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
            // The whole sequence runs on the executor the selector gives for "COMMAND_GROUP".
            return selector.getExecutor("COMMAND_GROUP");
        }
    }

    /**
     * Loads every stored pong URL.
     */
    private static class LoadPongUrls extends DatabaseCommandBase<Void, PongUrl, Integer> {
        LoadPongUrls(Context context) {
            super(context, PongUrl.class, null);
        }

        @Override
        public AsyncDbHandler.CommonResponse<PongUrl, Integer> request(@NonNull Dao<PongUrl, Integer> dao) throws SQLException {
            // queryForAll returns every row, or an empty list when the table is empty.
            return new AsyncDbHandler.CommonResponse<>(dao.queryForAll());
        }
    }

    /**
     * Removes a pong URL whose pong has been sent.
     */
    private static class DeletePongUrl extends DatabaseCommandBase<PongUrl, PongUrl, Integer> {
        DeletePongUrl(Context context, PongUrl pongUrl) {
            super(context, PongUrl.class, pongUrl);
        }

        @Override
        public AsyncDbHandler.CommonResponse<PongUrl, Integer> request(@NonNull Dao<PongUrl, Integer> dao) throws SQLException {
            // dao.delete removes the row by its id and returns the number of rows removed. The
            // response carries the PongUrl and that number.
            return new AsyncDbHandler.CommonResponse<>(getParams(), dao.delete(getParams()));
        }
    }
}
