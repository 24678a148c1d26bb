/*
 * Delegates the whole start to the AppStartupManager that the application provides. Its place in
 * the set-up list is what makes the services those actions read available first.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * Runs the actions of the app's start, which the Hilt component builds for the application
 * ({@link MailApplication#getAppStartupManager()}); they come after the set-ups of the services
 * they read (configuration, data manager, work scheduler).
 */
class SetUpAppStart implements SetUp {

    @Override
    public void setUp(MailApplication application) {
        application.getAppStartupManager().runStartups();
    }
}
