/*
 * The service is keyed by the AccountManagerWrapper class, and createService builds it around the
 * application.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.auth.AccountManagerWrapper;

/**
 * Registers the wrapper of the Android account manager that holds the app's accounts.
 */
class SetUpAccountManager extends SetUpService<AccountManagerWrapper> {

    SetUpAccountManager() {
        super(AccountManagerWrapper.class);
    }

    @Override
    public AccountManagerWrapper createService(MailApplication application) {
        return new AccountManagerWrapper(application);
    }
}
