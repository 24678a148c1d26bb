/*
 * Bundles the command auth manager, server analytics, no-auth handler and request arbiter that
 * such operations use. All four are final and set once in the constructor.
 */
package ru.pelraro.logic.profile;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.processors.auth.NoAuthHandler;
import ru.pelraro.serverapi.Analytics;
import ru.pelraro.serverapi.CommandAuthManager;

/**
 * Runs the operations on an account that need its authorization (signing in again, refreshing a
 * token). Screens are handed it and pass it on to the parts that run such operations. It runs them
 * on the request arbiter, authorized by the command auth manager, with the no-auth handler for an
 * account that is no longer authorized.
 */
public class AuthOperationExecutor {
    private final CommandAuthManager commandAuthManager;
    private final Analytics serverAnalytics;
    private final NoAuthHandler noAuthHandler;
    private final RequestArbiter requestArbiter;

    public AuthOperationExecutor(CommandAuthManager commandAuthManager, Analytics serverAnalytics,
                                 NoAuthHandler noAuthHandler, RequestArbiter requestArbiter) {
        this.commandAuthManager = commandAuthManager;
        this.serverAnalytics = serverAnalytics;
        // NoAuthHandler is built with its own request arbiter and command auth manager, separate
        // from the references passed here.
        this.noAuthHandler = noAuthHandler;
        this.requestArbiter = requestArbiter;
    }
}
