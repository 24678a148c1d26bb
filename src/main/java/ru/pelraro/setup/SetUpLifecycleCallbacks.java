/*
 * Rather than building a new handler, createService returns the one the application already holds.
 * The Locator and the application therefore share a single handler, and each setUp call registers
 * that same object again.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler;

/**
 * Registers the application's handler of its activities' lifecycle, which follows them from the
 * application's start.
 */
class SetUpLifecycleCallbacks extends SetUpService<ActivityLifecycleHandler> {

    SetUpLifecycleCallbacks() {
        super(ActivityLifecycleHandler.class);
    }

    @Override
    public ActivityLifecycleHandler createService(MailApplication application) {
        return application.getLifecycleHandler();
    }
}
