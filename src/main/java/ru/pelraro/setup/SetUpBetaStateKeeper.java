/*
 * setUp returns immediately, so this step changes nothing in the application.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the keeper of the beta program state: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpBetaStateKeeper implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
