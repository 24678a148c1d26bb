/*
 * Implements SetUp with an empty setUp, so no SDK is started.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the RuStore SDK: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpRuStoreSdk implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
