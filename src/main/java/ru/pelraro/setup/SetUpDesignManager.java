/*
 * The service is keyed by the DesignManager class and built directly from the application.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.design.DesignManager;

/**
 * Registers the manager of the app's look.
 */
class SetUpDesignManager extends SetUpService<DesignManager> {

    SetUpDesignManager() {
        super(DesignManager.class);
    }

    @Override
    public DesignManager createService(MailApplication application) {
        return new DesignManager(application);
    }
}
