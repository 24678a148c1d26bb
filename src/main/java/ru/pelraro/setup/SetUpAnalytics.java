/*
 * Calls MailAppDependencies.analytics for its effect at this point in the start; the value it
 * returns is not kept.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;

/**
 * Makes the app's analytics, which code that is not injected gets from {@link MailAppDependencies}.
 */
class SetUpAnalytics implements SetUp {

    @Override
    public void setUp(MailApplication application) {
        MailAppDependencies.analytics(application);
    }
}
