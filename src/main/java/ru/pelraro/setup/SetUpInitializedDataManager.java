/*
 * Creates the InitializedDataManager with no arguments during set-up and registers it in the
 * Locator under its own class. One instance is made per setUp call, and it is created before any
 * lookup.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.content.impl.InitializedDataManager;

/**
 * Registers the holder that the data manager is handed to when it is made and that knows when it
 * has finished its initialization.
 */
class SetUpInitializedDataManager extends SetUpService<InitializedDataManager> {

    SetUpInitializedDataManager() {
        super(InitializedDataManager.class);
    }

    @Override
    public InitializedDataManager createService(MailApplication application) {
        return new InitializedDataManager();
    }
}
