/*
 * Its setUp ignores the application and returns at once, so no policy is set.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of strict mode: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpStrictMode implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
