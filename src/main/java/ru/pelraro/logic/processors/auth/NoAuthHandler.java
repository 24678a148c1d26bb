/*
 * Gathers, at construction, everything that handling an unauthorized answer draws on: the context,
 * app and server analytics, request arbiter, data manager, account manager, configuration
 * repository, manual auth resolver and command auth manager. The class's only member besides these
 * final fields is the constructor that sets them.
 */
package ru.pelraro.logic.processors.auth;

import android.content.Context;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.serverapi.CommandAuthManager;

/**
 * Handles a server answer that the account is not authorized: with the command auth manager, the
 * account manager and, where the user must act, the manual auth resolver.
 */
public class NoAuthHandler {
    private final Context context;
    private final MailAppAnalytics analytics;
    private final RequestArbiter requestArbiter;
    private final DataManager dataManager;
    private final AccountManagerWrapper accountManager;
    private final ConfigurationRepository configurationRepository;
    private final ManualAuthResolver manualAuthResolver;
    private final ru.pelraro.serverapi.Analytics serverAnalytics;
    private final CommandAuthManager commandAuthManager;

    /**
     * The constructor only stores its arguments and checks none of them for null. The server
     * Analytics type is written fully qualified in both the field and this parameter.
     */
    public NoAuthHandler(Context context, MailAppAnalytics analytics, RequestArbiter requestArbiter,
                         DataManager dataManager, AccountManagerWrapper accountManager,
                         ConfigurationRepository configurationRepository,
                         ManualAuthResolver manualAuthResolver,
                         ru.pelraro.serverapi.Analytics serverAnalytics,
                         CommandAuthManager commandAuthManager) {
        this.context = context;
        this.analytics = analytics;
        this.requestArbiter = requestArbiter;
        this.dataManager = dataManager;
        this.accountManager = accountManager;
        this.configurationRepository = configurationRepository;
        this.manualAuthResolver = manualAuthResolver;
        this.serverAnalytics = serverAnalytics;
        this.commandAuthManager = commandAuthManager;
    }
}
