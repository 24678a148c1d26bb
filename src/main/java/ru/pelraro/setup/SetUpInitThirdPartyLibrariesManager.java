/*
 * Implements SetUp directly with an empty setUp, so no library is started when it runs.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the start of third-party libraries: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpInitThirdPartyLibrariesManager implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
