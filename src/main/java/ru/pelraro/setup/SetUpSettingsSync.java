/*
 * Its setUp ignores the application and returns at once, so no sync is started.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the sync of the app's settings: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpSettingsSync implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
