/*
 * setUp has an empty body, so this step leaves the application unchanged.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the account manager's settings: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpAccountManagerSettings implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
