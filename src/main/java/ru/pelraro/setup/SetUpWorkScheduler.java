/*
 * Supplies the WorkScheduler type that the installed-packages and radar-log start-up actions
 * enqueue their requests on.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.march.internal.work.WorkScheduler;

/**
 * Registers the scheduler that hands the app's background work to WorkManager.
 */
class SetUpWorkScheduler extends SetUpService<WorkScheduler> {

    SetUpWorkScheduler() {
        super(WorkScheduler.class);
    }

    @Override
    public WorkScheduler createService(MailApplication application) {
        // Each call makes a new scheduler bound to the application.
        return new WorkScheduler(application);
    }
}
