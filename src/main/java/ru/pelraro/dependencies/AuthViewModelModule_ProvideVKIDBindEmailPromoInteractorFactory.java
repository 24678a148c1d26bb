/*
 * Supplies the VKIDBindEmailPromoInteractor interface binding by resolving eight dependencies and
 * passing them to the static AuthViewModelModule method, which builds the implementation. The
 * constructor and create() store the providers without calling them, so creating the factory
 * builds no dependencies; all construction happens inside get(). The static method is the only
 * construction path and rejects a null from the module with NullPointerException. Because this
 * binding and its helper bindings are unscoped, each get() yields a new interactor. That
 * interactor has its own exchanger, feature provider, preferences helper, VK account helper and
 * analytics helper.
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
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor;
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider;
import ru.pelraro.util.feature.MailFeatureProvider;
import ru.pelraro.util.shared_prefs.SharedPreferencesProvider;
import ru.pelraro.util.vk_account.VkAccountProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthViewModelModule_ProvideVKIDBindEmailPromoInteractorFactory implements Factory<VKIDBindEmailPromoInteractor> {
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    private final Provider<VkAccountProvider> vkAccountProviderProvider;
    private final Provider<DataManager> dataManagerProvider;
    /**
     * The account manager and data manager come from bindings outside AuthViewModelModule, so how
     * those bindings are scoped decides whether these instances are shared.
     */
    private final Provider<AccountManagerWrapper> accountManagerProvider;
    private final Provider<CredentialsExchanger> credentialsExchangerProvider;
    /**
     * MailFeatureProvider itself needs a DataManager, so one get() here may request DataManager
     * twice: once directly and once through this provider.
     */
    private final Provider<MailFeatureProvider> mailFeatureProviderProvider;
    private final Provider<SharedPreferencesProvider> preferencesProviderProvider;
    private final Provider<InteractorAnalyticsProvider> analyticsProviderProvider;

    /**
     * Every provider has a distinct type, so passing providers in the wrong order fails to compile
     * instead of passing the wrong object.
     */
    public AuthViewModelModule_ProvideVKIDBindEmailPromoInteractorFactory(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<VkAccountProvider> vkAccountProviderProvider, Provider<DataManager> dataManagerProvider, Provider<AccountManagerWrapper> accountManagerProvider, Provider<CredentialsExchanger> credentialsExchangerProvider, Provider<MailFeatureProvider> mailFeatureProviderProvider, Provider<SharedPreferencesProvider> preferencesProviderProvider, Provider<InteractorAnalyticsProvider> analyticsProviderProvider) {
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.vkAccountProviderProvider = vkAccountProviderProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.credentialsExchangerProvider = credentialsExchangerProvider;
        this.mailFeatureProviderProvider = mailFeatureProviderProvider;
        this.preferencesProviderProvider = preferencesProviderProvider;
        this.analyticsProviderProvider = analyticsProviderProvider;
    }

    @Override
    public VKIDBindEmailPromoInteractor get() {
        // Resolution runs left to right, so the configuration repository is obtained first and the
        // analytics helper last. A provider that throws stops the rest, and no interactor is
        // built.
        return provideVKIDBindEmailPromoInteractor(configurationRepositoryProvider.get(), vkAccountProviderProvider.get(), dataManagerProvider.get(), accountManagerProvider.get(), credentialsExchangerProvider.get(), mailFeatureProviderProvider.get(), preferencesProviderProvider.get(), analyticsProviderProvider.get());
    }

    public static AuthViewModelModule_ProvideVKIDBindEmailPromoInteractorFactory create(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<VkAccountProvider> vkAccountProviderProvider, Provider<DataManager> dataManagerProvider, Provider<AccountManagerWrapper> accountManagerProvider, Provider<CredentialsExchanger> credentialsExchangerProvider, Provider<MailFeatureProvider> mailFeatureProviderProvider, Provider<SharedPreferencesProvider> preferencesProviderProvider, Provider<InteractorAnalyticsProvider> analyticsProviderProvider) {
        return new AuthViewModelModule_ProvideVKIDBindEmailPromoInteractorFactory(configurationRepositoryProvider, vkAccountProviderProvider, dataManagerProvider, accountManagerProvider, credentialsExchangerProvider, mailFeatureProviderProvider, preferencesProviderProvider, analyticsProviderProvider);
    }

    public static VKIDBindEmailPromoInteractor provideVKIDBindEmailPromoInteractor(ConfigurationRepository configurationRepository, VkAccountProvider vkAccountProvider, DataManager dataManager, AccountManagerWrapper accountManager, CredentialsExchanger credentialsExchanger, MailFeatureProvider mailFeatureProvider, SharedPreferencesProvider preferencesProvider, InteractorAnalyticsProvider analyticsProvider) {
        // Callers that already hold all eight dependencies can call this directly and still get
        // the null guard.
        return Preconditions.checkNotNullFromProvides(AuthViewModelModule.provideVKIDBindEmailPromoInteractor(configurationRepository, vkAccountProvider, dataManager, accountManager, credentialsExchanger, mailFeatureProvider, preferencesProvider, analyticsProvider));
    }
}
