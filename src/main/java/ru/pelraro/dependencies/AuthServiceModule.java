/*
 * Declares how the server-command auth objects are created for the singleton component.
 * CommandAuthManager and the server Analytics need only the application Context.
 * ManualAuthResolver needs the account wrapper and the lifecycle handler. NoAuthHandler takes
 * those first two objects plus the resolver and other app services. AuthOperationExecutor sits on
 * top of all of them, so the container creates them in that dependency order.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.processors.auth.ManualAuthResolver;
import ru.pelraro.logic.processors.auth.NoAuthHandler;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.serverapi.Analytics;
import ru.pelraro.serverapi.CommandAuthManager;
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler;

/**
 * The authorization of the server commands: the auth manager of the commands, the handling of an
 * account that is no longer authorized, and the executor the screens run such operations with.
 */
@Module
@InstallIn(SingletonComponent.class)
public class AuthServiceModule {

    @Provides
    @Singleton
    public CommandAuthManager provideCommandAuthManager(@ApplicationContext Context context) {
        return new CommandAuthManager(context);
    }

    /**
     * Returns ru.pelraro.serverapi.Analytics, not MailAppAnalytics; NoAuthHandler receives both
     * types, so the two must not be confused.
     */
    @Provides
    @Singleton
    public Analytics provideServerAnalytics(@ApplicationContext Context context) {
        return new Analytics(context);
    }

    @Provides
    @Singleton
    public ManualAuthResolver provideManualAuthResolver(AccountManagerWrapper accountManager,
                                                        ActivityLifecycleHandler lifecycleHandler) {
        return new ManualAuthResolver(accountManager, lifecycleHandler);
    }

    /**
     * Nine dependencies are passed to the constructor in their declared order; NoAuthHandler gets
     * the same CommandAuthManager and server Analytics singletons that the executor below gets.
     */
    @Provides
    @Singleton
    public NoAuthHandler provideNoAuthHandler(@ApplicationContext Context context, MailAppAnalytics analytics,
                                              RequestArbiter requestArbiter, DataManager dataManager,
                                              AccountManagerWrapper accountManager,
                                              ConfigurationRepository configurationRepository,
                                              ManualAuthResolver manualAuthResolver, Analytics serverAnalytics,
                                              CommandAuthManager commandAuthManager) {
        return new NoAuthHandler(context, analytics, requestArbiter, dataManager, accountManager,
                configurationRepository, manualAuthResolver, serverAnalytics, commandAuthManager);
    }

    /**
     * Depends on NoAuthHandler, which itself depends on CommandAuthManager, so requesting the
     * executor pulls in the whole chain.
     */
    @Provides
    @Singleton
    public AuthOperationExecutor provideAuthOperationExecutor(CommandAuthManager commandAuthManager,
                                                              Analytics serverAnalytics, NoAuthHandler noAuthHandler,
                                                              RequestArbiter requestArbiter) {
        return new AuthOperationExecutor(commandAuthManager, serverAnalytics, noAuthHandler, requestArbiter);
    }
}
