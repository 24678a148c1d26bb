/*
 * Supplies a UiTaskScheduler under its own class through SetUpService.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.UiTaskScheduler;

/**
 * Registers the scheduler of tasks on the UI thread.
 */
class SetUpUiTaskSchedular extends SetUpService<UiTaskScheduler> {

    SetUpUiTaskSchedular() {
        super(UiTaskScheduler.class);
    }

    @Override
    public UiTaskScheduler createService(MailApplication application) {
        // Built with no arguments, so the application is not used to make it.
        return new UiTaskScheduler();
    }
}
