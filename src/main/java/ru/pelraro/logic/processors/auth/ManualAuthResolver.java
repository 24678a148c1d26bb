/*
 * Holds the account manager wrapper and the activity lifecycle handler it is built with. Both are
 * final, and the class declares nothing beyond them and its constructor.
 */
package ru.pelraro.logic.processors.auth;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler;

/**
 * Resolves an authorization that needs the user, on the screen in front (from the activity
 * lifecycle handler) for an account of the account manager.
 */
public class ManualAuthResolver {
    private final AccountManagerWrapper accountManager;
    private final ActivityLifecycleHandler lifecycleHandler;

    public ManualAuthResolver(AccountManagerWrapper accountManager,
                              ActivityLifecycleHandler lifecycleHandler) {
        this.accountManager = accountManager;
        this.lifecycleHandler = lifecycleHandler;
    }
}
