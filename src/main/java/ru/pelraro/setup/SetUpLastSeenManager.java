/*
 * Implements SetUp with an empty setUp, so the application is left unchanged when it runs.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the manager of the users' last seen times: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpLastSeenManager implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
