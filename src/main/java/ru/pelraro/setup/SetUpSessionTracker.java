/*
 * Calls startSession on the SessionTracker singleton for this application. Nothing goes into the
 * Locator, since the tracker is reached through getInstance.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.utils.analytics.SessionTracker;

/**
 * Starts the session that the session tracker counts the app's errors and traffic in.
 */
class SetUpSessionTracker implements SetUp {

    @Override
    public void setUp(MailApplication application) {
        SessionTracker.getInstance(application).startSession();
    }
}
