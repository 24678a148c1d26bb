/*
 * Its setUp body is empty, so running it registers no tracker.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the tracker of the portal's network use: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpPortalNetworkTracker implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
