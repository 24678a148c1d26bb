/*
 * Supplies the NoAuthHandler binding, which an AuthServiceModule instance builds from nine
 * collaborators: the application Context, two analytics objects, the request arbiter, the data
 * manager, the account manager, the configuration repository, the manual auth resolver and the
 * command auth manager. The constructor and create() only store the providers, and nothing is
 * resolved until get() runs. get() then resolves every provider and passes the values to the
 * static provideNoAuthHandler, which delegates to the module and refuses a null result. Because
 * the resolver comes from its own provider, building a handler also runs the ManualAuthResolver
 * provider.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.processors.auth.ManualAuthResolver;
import ru.pelraro.logic.processors.auth.NoAuthHandler;
import ru.pelraro.serverapi.Analytics;
import ru.pelraro.serverapi.CommandAuthManager;

/**
 * Singleton is recorded as metadata only. This class stores no built handler, so single-instance
 * behaviour depends on whoever wraps the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AuthServiceModule_ProvideNoAuthHandlerFactory implements Factory<NoAuthHandler> {
    private final AuthServiceModule module;
    private final Provider<Context> contextProvider;
    private final Provider<MailAppAnalytics> analyticsProvider;
    private final Provider<RequestArbiter> requestArbiterProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<AccountManagerWrapper> accountManagerProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    /**
     * ManualAuthResolver is another binding of the same module, so the resolver handed over is
     * whatever that binding's provider yields at the moment get() runs.
     */
    private final Provider<ManualAuthResolver> manualAuthResolverProvider;
    private final Provider<Analytics> serverAnalyticsProvider;
    private final Provider<CommandAuthManager> commandAuthManagerProvider;

    public AuthServiceModule_ProvideNoAuthHandlerFactory(AuthServiceModule module, Provider<Context> contextProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<RequestArbiter> requestArbiterProvider, Provider<DataManager> dataManagerProvider, Provider<AccountManagerWrapper> accountManagerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<ManualAuthResolver> manualAuthResolverProvider, Provider<Analytics> serverAnalyticsProvider, Provider<CommandAuthManager> commandAuthManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.requestArbiterProvider = requestArbiterProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.manualAuthResolverProvider = manualAuthResolverProvider;
        this.serverAnalyticsProvider = serverAnalyticsProvider;
        this.commandAuthManagerProvider = commandAuthManagerProvider;
    }

    @Override
    public NoAuthHandler get() {
        // Each provider's get() runs left to right, in the module method's parameter order. If any
        // provider throws, the remaining ones are not called and no handler is built.
        return provideNoAuthHandler(module, contextProvider.get(), analyticsProvider.get(), requestArbiterProvider.get(), dataManagerProvider.get(), accountManagerProvider.get(), configurationRepositoryProvider.get(), manualAuthResolverProvider.get(), serverAnalyticsProvider.get(), commandAuthManagerProvider.get());
    }

    public static AuthServiceModule_ProvideNoAuthHandlerFactory create(AuthServiceModule module, Provider<Context> contextProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<RequestArbiter> requestArbiterProvider, Provider<DataManager> dataManagerProvider, Provider<AccountManagerWrapper> accountManagerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<ManualAuthResolver> manualAuthResolverProvider, Provider<Analytics> serverAnalyticsProvider, Provider<CommandAuthManager> commandAuthManagerProvider) {
        return new AuthServiceModule_ProvideNoAuthHandlerFactory(module, contextProvider, analyticsProvider, requestArbiterProvider, dataManagerProvider, accountManagerProvider, configurationRepositoryProvider, manualAuthResolverProvider, serverAnalyticsProvider, commandAuthManagerProvider);
    }

    public static NoAuthHandler provideNoAuthHandler(AuthServiceModule instance, Context context, MailAppAnalytics analytics, RequestArbiter requestArbiter, DataManager dataManager, AccountManagerWrapper accountManager, ConfigurationRepository configurationRepository, ManualAuthResolver manualAuthResolver, Analytics serverAnalytics, CommandAuthManager commandAuthManager) {
        // A null from the module method becomes a NullPointerException here, instead of a null
        // being injected into dependents.
        return Preconditions.checkNotNullFromProvides(instance.provideNoAuthHandler(context, analytics, requestArbiter, dataManager, accountManager, configurationRepository, manualAuthResolver, serverAnalytics, commandAuthManager));
    }
}
