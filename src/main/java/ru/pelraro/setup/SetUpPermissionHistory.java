/*
 * Implements SetUp directly with an empty setUp, so running it leaves everything unchanged.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the history of permission requests: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpPermissionHistory implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
