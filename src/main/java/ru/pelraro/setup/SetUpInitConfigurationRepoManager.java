/*
 * Creates the InitConfigurationRepoManager eagerly with no arguments and registers it in the
 * Locator under its own class. Because it is eager, its constructor runs during setUp, and any
 * exception it throws stops that set-up.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.config.InitConfigurationRepoManager;

/**
 * Registers the manager that runs the actions waiting for the configuration to be loaded; the
 * configuration ready set-up tells it when it is.
 */
class SetUpInitConfigurationRepoManager extends SetUpService<InitConfigurationRepoManager> {

    SetUpInitConfigurationRepoManager() {
        super(InitConfigurationRepoManager.class);
    }

    @Override
    public InitConfigurationRepoManager createService(MailApplication application) {
        return new InitConfigurationRepoManager();
    }
}
