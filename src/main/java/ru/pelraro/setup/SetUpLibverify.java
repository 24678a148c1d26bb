/*
 * Its setUp ignores the application and returns at once, so no SDK is started.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the Libverify SDK: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpLibverify implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
