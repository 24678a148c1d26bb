/*
 * Its setUp ignores the application and returns at once, so no settings are registered.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the settings of refreshing the user data: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpRefreshUserDataSettings implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
