/*
 * Built with ClickerTokenManagerImpl.create rather than a constructor, and keyed by the
 * implementation class itself.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.navigation.ClickerTokenManagerImpl;

/**
 * Registers the manager of the accounts' clicker tokens.
 */
class SetUpClickerTokenManager extends SetUpService<ClickerTokenManagerImpl> {

    SetUpClickerTokenManager() {
        super(ClickerTokenManagerImpl.class);
    }

    @Override
    public ClickerTokenManagerImpl createService(MailApplication application) {
        return ClickerTokenManagerImpl.create(application);
    }
}
