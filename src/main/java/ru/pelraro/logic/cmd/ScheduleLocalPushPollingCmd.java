/*
 * Builds one WorkRequest for PollLocalPushesWorker under WORK_ID, with a network constraint and
 * the configuration's polling interval as its initial delay. It hands the request to the
 * WorkScheduler obtained from Locator. The command runs on the "IPC" executor and returns nothing.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import ru.pelraro.config.Configuration;
import ru.pelraro.logic.sync.PollLocalPushesWorker;
import ru.pelraro.march.internal.work.WorkRequest;
import ru.pelraro.march.internal.work.WorkScheduler;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.Locator;

/**
 * Schedules the next poll for new mail (the {@link PollLocalPushesWorker}) after the configured
 * polling interval, once the network is there; a poll already waiting is replaced.
 */
public class ScheduleLocalPushPollingCmd extends Command<Configuration, Void> {
    /**
     * The request is built under this name. Each run of the command enqueues a request with the
     * same name.
     */
    public static final String WORK_ID = "LocalPushPolling";

    private final Context context;

    public ScheduleLocalPushPollingCmd(Context context, Configuration configuration) {
        super(configuration);
        this.context = context.getApplicationContext();
    }

    @Override
    protected Void onExecute(ExecutorSelector selector) {
        // The delay is counted in minutes: an interval of 15 puts the poll at least 15 minutes
        // after enqueueing, and later if the network is missing then.
        final WorkRequest request = new WorkRequest.Builder<>(PollLocalPushesWorker.class, WORK_ID)
                .setConstraints(WorkRequest.Constraints.NETWORK)
                .setInitialDelay(getParams().getLocalPushPollingIntervalMinutes(), TimeUnit.MINUTES)
                .build();
        Locator.locate(context, WorkScheduler.class).enqueue(request);
        return null;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("IPC");
    }
}
