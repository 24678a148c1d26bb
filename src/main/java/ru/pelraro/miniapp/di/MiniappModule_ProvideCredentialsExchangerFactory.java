/*
 * Dagger factory for the CredentialsExchanger binding: get takes a UrlProvider from its provider
 * and calls the module method. The empty ScopeMetadata marks the binding as unscoped, so each get
 * builds a new exchanger.
 */
package ru.pelraro.miniapp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;
import ru.pelraro.credentialsexchanger.data.network.urlprovider.UrlProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MiniappModule_ProvideCredentialsExchangerFactory implements Factory<CredentialsExchanger> {
    private final Provider<UrlProvider> urlProviderProvider;

    public MiniappModule_ProvideCredentialsExchangerFactory(Provider<UrlProvider> urlProviderProvider) {
        this.urlProviderProvider = urlProviderProvider;
    }

    @Override
    public CredentialsExchanger get() {
        // Asks the provider on every call, so a scoped UrlProvider binding is shared while an
        // unscoped one is built anew.
        return provideCredentialsExchanger(urlProviderProvider.get());
    }

    public static MiniappModule_ProvideCredentialsExchangerFactory create(Provider<UrlProvider> urlProviderProvider) {
        return new MiniappModule_ProvideCredentialsExchangerFactory(urlProviderProvider);
    }

    public static CredentialsExchanger provideCredentialsExchanger(UrlProvider urlProvider) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(MiniappModule.provideCredentialsExchanger(urlProvider));
    }
}
