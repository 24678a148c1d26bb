/*
 * Its setUp ignores the application and returns at once, so no actions run.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the actions run after all set-ups: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpPostAllSetUpersActions implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
