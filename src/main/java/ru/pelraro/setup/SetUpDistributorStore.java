/*
 * Implements SetUp directly; its setUp body is empty, so the application is left exactly as it
 * was.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the store of the distributor the app came from: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpDistributorStore implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
