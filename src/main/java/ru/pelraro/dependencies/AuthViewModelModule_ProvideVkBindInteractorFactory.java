/*
 * Builds a VkBindInteractor for injection from seven collaborators: configuration, mail features,
 * the VK account provider, the data manager, the account manager wrapper, the credentials
 * exchanger and interactor analytics. The component creates the factory through create, which
 * keeps one Provider per collaborator. Each get() resolves all seven providers and hands the
 * values to the static provideVkBindInteractor, which calls AuthViewModelModule and rejects a null
 * result. The static method can also be called directly with ready-made values, which skips the
 * providers.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.settings.security.vkbind.VkBindInteractor;
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider;
import ru.pelraro.util.feature.MailFeatureProvider;
import ru.pelraro.util.vk_account.VkAccountProvider;

/**
 * Both metadata annotations are empty, so the binding is unscoped and takes no qualified
 * dependencies. Each get() therefore builds a new interactor and resolves every collaborator
 * again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthViewModelModule_ProvideVkBindInteractorFactory implements Factory<VkBindInteractor> {
    /**
     * The providers are stored but not resolved at construction, so nothing is built until get()
     * runs. Whether a collaborator is shared between interactors depends on that collaborator's
     * own binding.
     */
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    private final Provider<MailFeatureProvider> mailFeatureProviderProvider;
    private final Provider<VkAccountProvider> vkAccountProviderProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<AccountManagerWrapper> accountManagerProvider;
    private final Provider<CredentialsExchanger> credentialsExchangerProvider;
    private final Provider<InteractorAnalyticsProvider> analyticsProviderProvider;

    public AuthViewModelModule_ProvideVkBindInteractorFactory(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<MailFeatureProvider> mailFeatureProviderProvider, Provider<VkAccountProvider> vkAccountProviderProvider, Provider<DataManager> dataManagerProvider, Provider<AccountManagerWrapper> accountManagerProvider, Provider<CredentialsExchanger> credentialsExchangerProvider, Provider<InteractorAnalyticsProvider> analyticsProviderProvider) {
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.mailFeatureProviderProvider = mailFeatureProviderProvider;
        this.vkAccountProviderProvider = vkAccountProviderProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.credentialsExchangerProvider = credentialsExchangerProvider;
        this.analyticsProviderProvider = analyticsProviderProvider;
    }

    @Override
    public VkBindInteractor get() {
        // Java evaluates these arguments left to right in this fixed order. The order must match
        // the parameter order of provideVkBindInteractor and of the module method it forwards to.
        return provideVkBindInteractor(configurationRepositoryProvider.get(), mailFeatureProviderProvider.get(), vkAccountProviderProvider.get(), dataManagerProvider.get(), accountManagerProvider.get(), credentialsExchangerProvider.get(), analyticsProviderProvider.get());
    }

    public static AuthViewModelModule_ProvideVkBindInteractorFactory create(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<MailFeatureProvider> mailFeatureProviderProvider, Provider<VkAccountProvider> vkAccountProviderProvider, Provider<DataManager> dataManagerProvider, Provider<AccountManagerWrapper> accountManagerProvider, Provider<CredentialsExchanger> credentialsExchangerProvider, Provider<InteractorAnalyticsProvider> analyticsProviderProvider) {
        return new AuthViewModelModule_ProvideVkBindInteractorFactory(configurationRepositoryProvider, mailFeatureProviderProvider, vkAccountProviderProvider, dataManagerProvider, accountManagerProvider, credentialsExchangerProvider, analyticsProviderProvider);
    }

    public static VkBindInteractor provideVkBindInteractor(ConfigurationRepository configurationRepository, MailFeatureProvider mailFeatureProvider, VkAccountProvider vkAccountProvider, DataManager dataManager, AccountManagerWrapper accountManager, CredentialsExchanger credentialsExchanger, InteractorAnalyticsProvider analyticsProvider) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // caller of get() never receives null.
        return Preconditions.checkNotNullFromProvides(AuthViewModelModule.provideVkBindInteractor(configurationRepository, mailFeatureProvider, vkAccountProvider, dataManager, accountManager, credentialsExchanger, analyticsProvider));
    }
}
