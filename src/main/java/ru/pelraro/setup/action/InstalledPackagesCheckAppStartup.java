/*
 * Start-up step that enqueues a CheckInstalledPackagesWorker request when the current
 * configuration lists packages to check.
 */
package ru.pelraro.setup.action;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.sync.CheckInstalledPackagesWorker;
import ru.pelraro.march.internal.work.WorkRequest;
import ru.pelraro.march.internal.work.WorkScheduler;

/**
 * The start-up action of the check of the installed apps: when the configuration names apps to
 * check, their check ({@link CheckInstalledPackagesWorker}) is scheduled with the work scheduler.
 */
public class InstalledPackagesCheckAppStartup implements AppStartup {
    /**
     * Fixed id, so every run enqueues under the same name; a repeat is left to WorkScheduler to
     * handle.
     */
    static final String WORK_ID = "CheckInstalledPackages";

    private final ConfigurationRepository configurationRepository;
    private final WorkScheduler workScheduler;

    public InstalledPackagesCheckAppStartup(ConfigurationRepository configurationRepository, WorkScheduler workScheduler) {
        this.configurationRepository = configurationRepository;
        this.workScheduler = workScheduler;
    }

    @Override
    public void run() {
        // Read anew on each run: an empty list of package items enqueues nothing, and any
        // non-empty list enqueues a single request.
        if (!configurationRepository.getConfiguration().getPackageCheckerItems().isEmpty()) {
            workScheduler.enqueue(new WorkRequest.Builder<>(CheckInstalledPackagesWorker.class, WORK_ID).build());
        }
    }
}
