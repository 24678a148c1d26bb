package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the actions run at the app's start: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpAppStart implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
