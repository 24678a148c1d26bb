/*
 * Dagger factory for VkAuthInteractor: each get asks its three providers, in argument order, for a
 * context, an exchanger and the analytics, then calls the module method with them. With no scope
 * recorded, every get yields a new interactor. The exchanger comes from its own provider, so it
 * too is rebuilt when that binding is unscoped.
 */
package ru.pelraro.miniapp.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;
import ru.pelraro.miniapp.MiniappAnalytics;
import ru.pelraro.miniapp.interaction.VkAuthInteractor;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class MiniappModule_ProvideVkAuthInteractorFactory implements Factory<VkAuthInteractor> {
    private final Provider<Context> contextProvider;
    private final Provider<CredentialsExchanger> credentialsExchangerProvider;
    private final Provider<MiniappAnalytics> miniappAnalyticsProvider;

    public MiniappModule_ProvideVkAuthInteractorFactory(Provider<Context> contextProvider, Provider<CredentialsExchanger> credentialsExchangerProvider, Provider<MiniappAnalytics> miniappAnalyticsProvider) {
        this.contextProvider = contextProvider;
        this.credentialsExchangerProvider = credentialsExchangerProvider;
        this.miniappAnalyticsProvider = miniappAnalyticsProvider;
    }

    @Override
    public VkAuthInteractor get() {
        // Providers are read on each call, never at construction, so the graph can be wired before
        // any of its objects exist.
        return provideVkAuthInteractor(contextProvider.get(), credentialsExchangerProvider.get(), miniappAnalyticsProvider.get());
    }

    public static MiniappModule_ProvideVkAuthInteractorFactory create(Provider<Context> contextProvider, Provider<CredentialsExchanger> credentialsExchangerProvider, Provider<MiniappAnalytics> miniappAnalyticsProvider) {
        return new MiniappModule_ProvideVkAuthInteractorFactory(contextProvider, credentialsExchangerProvider, miniappAnalyticsProvider);
    }

    public static VkAuthInteractor provideVkAuthInteractor(Context context, CredentialsExchanger credentialsExchanger, MiniappAnalytics miniappAnalytics) {
        // Throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(MiniappModule.provideVkAuthInteractor(context, credentialsExchanger, miniappAnalytics));
    }
}
