/*
 * Supplies the UniversalLinkManager through SetUpService, registered under its class.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.universallink.UniversalLinkManager;

/**
 * Registers the manager of the links that open in the app.
 */
class SetUpUniversalLinkManager extends SetUpService<UniversalLinkManager> {

    SetUpUniversalLinkManager() {
        super(UniversalLinkManager.class);
    }

    @Override
    public UniversalLinkManager createService(MailApplication application) {
        // The manager is given the application at construction, and each call makes a new one.
        return new UniversalLinkManager(application);
    }
}
