/*
 * Supplies ForceVKIDAuthInteractor by resolving a ConfigurationRepository, a VkSdkProvider and a
 * CredentialsExchanger and passing them to the static AuthViewModelModule method. The constructor
 * and create() only store the three providers, and resolution waits for get(). The static method
 * is the single construction path. Its null check turns a null from the module into a
 * NullPointerException.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthInteractor;
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.VkSdkProvider;

/**
 * No scope is recorded, so neither this class nor the binding keeps an interactor between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthViewModelModule_ProvideForceVKIDAuthInteractorFactory implements Factory<ForceVKIDAuthInteractor> {
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    private final Provider<VkSdkProvider> vkSdkProviderProvider;
    private final Provider<CredentialsExchanger> credentialsExchangerProvider;

    public AuthViewModelModule_ProvideForceVKIDAuthInteractorFactory(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<VkSdkProvider> vkSdkProviderProvider, Provider<CredentialsExchanger> credentialsExchangerProvider) {
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.vkSdkProviderProvider = vkSdkProviderProvider;
        this.credentialsExchangerProvider = credentialsExchangerProvider;
    }

    @Override
    public ForceVKIDAuthInteractor get() {
        // Arguments are resolved left to right. Because the exchanger binding is unscoped, each
        // get() obtains a new CredentialsExchanger rather than one shared with other interactors.
        return provideForceVKIDAuthInteractor(configurationRepositoryProvider.get(), vkSdkProviderProvider.get(), credentialsExchangerProvider.get());
    }

    public static AuthViewModelModule_ProvideForceVKIDAuthInteractorFactory create(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<VkSdkProvider> vkSdkProviderProvider, Provider<CredentialsExchanger> credentialsExchangerProvider) {
        return new AuthViewModelModule_ProvideForceVKIDAuthInteractorFactory(configurationRepositoryProvider, vkSdkProviderProvider, credentialsExchangerProvider);
    }

    /**
     * Can be called directly when all three dependencies are already at hand.
     */
    public static ForceVKIDAuthInteractor provideForceVKIDAuthInteractor(ConfigurationRepository configurationRepository, VkSdkProvider vkSdkProvider, CredentialsExchanger credentialsExchanger) {
        return Preconditions.checkNotNullFromProvides(AuthViewModelModule.provideForceVKIDAuthInteractor(configurationRepository, vkSdkProvider, credentialsExchanger));
    }
}
