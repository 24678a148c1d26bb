/*
 * setUp does no work; the step only holds its place in the order.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the sign-in of child accounts: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpChildAccountsAuthManager implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
