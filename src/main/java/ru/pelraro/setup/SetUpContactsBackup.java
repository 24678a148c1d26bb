/*
 * setUp does no work, so the application is left unchanged by this step.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the backup of the device's contacts: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpContactsBackup implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
