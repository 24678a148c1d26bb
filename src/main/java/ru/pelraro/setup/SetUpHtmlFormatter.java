/*
 * Implements SetUp with an empty setUp, so nothing is added to the Locator.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the HTML formatter: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpHtmlFormatter implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
