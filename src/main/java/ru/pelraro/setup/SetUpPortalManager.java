/*
 * Creates a PortalManager with no arguments during set-up and registers it eagerly in the Locator
 * under its own class.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.portal.PortalManager;

/**
 * Registers the manager of the portal's state.
 */
class SetUpPortalManager extends SetUpService<PortalManager> {

    SetUpPortalManager() {
        super(PortalManager.class);
    }

    @Override
    public PortalManager createService(MailApplication application) {
        return new PortalManager();
    }
}
