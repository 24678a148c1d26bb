/*
 * The service is keyed by the AppReporter class, and createService builds it from the application.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.reporter.AppReporter;

/**
 * Registers the reporter of the app's plain messages to the user.
 */
class SetUpAppReporter extends SetUpService<AppReporter> {

    SetUpAppReporter() {
        super(AppReporter.class);
    }

    @Override
    public AppReporter createService(MailApplication application) {
        return new AppReporter(application);
    }
}
