/*
 * Its setUp body is empty, so running it adds no factory to the Locator.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the presenter factory (the screens make theirs): nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpPresenterFactory implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
