/*
 * Implements SetUp with an empty setUp, so no asserter is registered.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the asserter of the server API: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpServerApiAsserter implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
