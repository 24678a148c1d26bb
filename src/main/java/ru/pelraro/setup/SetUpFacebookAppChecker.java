/*
 * Builds a FacebookAppChecker from the application at set-up time and registers it eagerly in the
 * Locator under its own class through SetUpService.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.FacebookAppChecker;

/**
 * Registers the checker of whether the Facebook app is installed, which Facebook ads ask.
 */
class SetUpFacebookAppChecker extends SetUpService<FacebookAppChecker> {

    SetUpFacebookAppChecker() {
        super(FacebookAppChecker.class);
    }

    @Override
    public FacebookAppChecker createService(MailApplication application) {
        return new FacebookAppChecker(application);
    }
}
