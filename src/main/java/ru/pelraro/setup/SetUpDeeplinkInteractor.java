/*
 * setUp has an empty body, so this step changes nothing in the application.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the deep link interactor (the Hilt component gives it to the screens): nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpDeeplinkInteractor implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
