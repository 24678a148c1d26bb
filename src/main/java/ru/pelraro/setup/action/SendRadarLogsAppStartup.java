/*
 * Start-up step that, when the configuration turns radars on, enqueues one SendRadarLogsWorker
 * request with a network constraint on the work scheduler.
 */
package ru.pelraro.setup.action;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.sync.SendRadarLogsWorker;
import ru.pelraro.march.internal.work.WorkRequest;
import ru.pelraro.march.internal.work.WorkScheduler;

/**
 * The start-up action of the upload of the radar logs, scheduled with the work scheduler as the
 * configuration allows.
 */
public class SendRadarLogsAppStartup implements AppStartup {
    /**
     * Fixed id shared by every run's request; what happens to a second request under it is up to
     * WorkScheduler.
     */
    static final String WORK_ID = "SendRadarLogs";

    private final ConfigurationRepository configurationRepository;
    private final WorkScheduler workScheduler;

    public SendRadarLogsAppStartup(ConfigurationRepository configurationRepository, WorkScheduler workScheduler) {
        this.configurationRepository = configurationRepository;
        this.workScheduler = workScheduler;
    }

    /**
     * Schedules the upload of the radar logs, once the network is there, when the configuration
     * has the radars on.
     */
    @Override
    public void run() {
        // The flag is read from the configuration on each run, so a false value skips scheduling
        // entirely.
        if (configurationRepository.getConfiguration().isRadarsEnabled()) {
            workScheduler.enqueue(new WorkRequest.Builder<>(SendRadarLogsWorker.class, WORK_ID)
                    .setConstraints(WorkRequest.Constraints.NETWORK)
                    .build());
        }
    }
}
