/*
 * Its setUp body is empty, so running it registers and starts nothing.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the navigator of payment plates: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpPaymentPlatesNavigator implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
