/*
 * Builds an AppErrorReporter from the application, the SessionTracker singleton and the
 * SoundService found in the Locator. It is registered lazily under the abstract
 * AbstractErrorReporter type, so callers look it up by the base class.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.util.reporter.AppErrorReporter;
import ru.pelraro.util.sound.SoundService;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.analytics.SessionTracker;

/**
 * Registers the error reporter, made on its first use: it counts the errors in the session tracker
 * and plays the error sound through the sound service.
 */
class SetUpErrorReporter extends SetUpServiceLazy<AbstractErrorReporter> {

    SetUpErrorReporter() {
        super(AbstractErrorReporter.class);
    }

    @Override
    public AbstractErrorReporter createService(MailApplication application) {
        // This runs only when the Locator first calls the supplier, so SoundService only needs to
        // be registered by then.
        return new AppErrorReporter(application, SessionTracker.getInstance(application),
                Locator.locate(application, SoundService.class));
    }
}
