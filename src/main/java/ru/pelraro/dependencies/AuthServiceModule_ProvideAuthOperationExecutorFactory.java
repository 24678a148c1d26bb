/*
 * Produces AuthOperationExecutor instances by calling an instance method on a stored
 * AuthServiceModule. get() resolves four providers in order: command auth manager, server
 * Analytics, NoAuthHandler, then request arbiter. It passes the module and these values to the
 * static provideAuthOperationExecutor. That method invokes the module's provides method and throws
 * if it returns null.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.processors.auth.NoAuthHandler;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.serverapi.Analytics;
import ru.pelraro.serverapi.CommandAuthManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AuthServiceModule_ProvideAuthOperationExecutorFactory implements Factory<AuthOperationExecutor> {
    /**
     * The AppModule factories go through a companion object, but this one must hold a module
     * instance because the module's provides method is not static.
     */
    private final AuthServiceModule module;
    private final Provider<CommandAuthManager> commandAuthManagerProvider;
    private final Provider<Analytics> serverAnalyticsProvider;
    private final Provider<NoAuthHandler> noAuthHandlerProvider;
    private final Provider<RequestArbiter> requestArbiterProvider;

    public AuthServiceModule_ProvideAuthOperationExecutorFactory(AuthServiceModule module, Provider<CommandAuthManager> commandAuthManagerProvider, Provider<Analytics> serverAnalyticsProvider, Provider<NoAuthHandler> noAuthHandlerProvider, Provider<RequestArbiter> requestArbiterProvider) {
        this.module = module;
        this.commandAuthManagerProvider = commandAuthManagerProvider;
        this.serverAnalyticsProvider = serverAnalyticsProvider;
        this.noAuthHandlerProvider = noAuthHandlerProvider;
        this.requestArbiterProvider = requestArbiterProvider;
    }

    @Override
    public AuthOperationExecutor get() {
        // The module reference is passed along unchanged; each call builds a new executor, since
        // the singleton scope appears only in the metadata.
        return provideAuthOperationExecutor(module, commandAuthManagerProvider.get(), serverAnalyticsProvider.get(), noAuthHandlerProvider.get(), requestArbiterProvider.get());
    }

    public static AuthServiceModule_ProvideAuthOperationExecutorFactory create(AuthServiceModule module, Provider<CommandAuthManager> commandAuthManagerProvider, Provider<Analytics> serverAnalyticsProvider, Provider<NoAuthHandler> noAuthHandlerProvider, Provider<RequestArbiter> requestArbiterProvider) {
        return new AuthServiceModule_ProvideAuthOperationExecutorFactory(module, commandAuthManagerProvider, serverAnalyticsProvider, noAuthHandlerProvider, requestArbiterProvider);
    }

    /**
     * A null module instance makes the method call itself throw before any check runs; a null
     * executor is caught by checkNotNullFromProvides.
     */
    public static AuthOperationExecutor provideAuthOperationExecutor(AuthServiceModule instance, CommandAuthManager commandAuthManager, Analytics serverAnalytics, NoAuthHandler noAuthHandler, RequestArbiter requestArbiter) {
        return Preconditions.checkNotNullFromProvides(instance.provideAuthOperationExecutor(commandAuthManager, serverAnalytics, noAuthHandler, requestArbiter));
    }
}
