package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.ExecutionException;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.cmd.ScheduleLocalPushPollingCmd;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.utils.Locator;

/**
 * Background work that polls the server for new mail ({@link PollLocalPushesCommand}) and then
 * schedules the next poll.
 */
public class PollLocalPushesWorker extends Worker {

    public PollLocalPushesWorker(@NonNull Context context, @NonNull WorkerParameters parameters) {
        super(context, parameters);
    }

    @NonNull
    @Override
    public Result doWork() {
        final Context context = getApplicationContext();
        final RequestArbiter arbiter = Locator.locate(context, RequestArbiter.class);
        try {
            final CommandStatus<?> status = new PollLocalPushesCommand(context).execute(arbiter).getOrThrow();
            new ScheduleLocalPushPollingCmd(context, ConfigurationRepository.from(context).getConfiguration())
                    .execute(arbiter).getOrThrow();
            return NetworkCommand.statusOK(status) ? Result.success() : Result.failure();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Result.retry();
        } catch (ExecutionException e) {
            return Result.failure();
        }
    }
}
