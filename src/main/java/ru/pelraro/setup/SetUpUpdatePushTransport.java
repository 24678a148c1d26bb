/*
 * A SetUp step whose setUp is empty, so nothing about the push transport happens when it runs.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the update of the push transport: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpUpdatePushTransport implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
