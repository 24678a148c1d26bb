/*
 * Supplies InteractorAnalyticsProvider from the application Context through the static
 * AuthViewModelModule method. get() resolves the context and passes it on, and the static method
 * throws NullPointerException if the module returns null.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider;

/**
 * The binding is unscoped, so each interactor that asks for analytics receives its own
 * InteractorAnalyticsProvider instance.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AuthViewModelModule_ProvideInteractorAnalyticsProviderFactory implements Factory<InteractorAnalyticsProvider> {
    private final Provider<Context> contextProvider;

    public AuthViewModelModule_ProvideInteractorAnalyticsProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public InteractorAnalyticsProvider get() {
        return provideInteractorAnalyticsProvider(this.contextProvider.get());
    }

    public static AuthViewModelModule_ProvideInteractorAnalyticsProviderFactory create(Provider<Context> contextProvider) {
        return new AuthViewModelModule_ProvideInteractorAnalyticsProviderFactory(contextProvider);
    }

    public static InteractorAnalyticsProvider provideInteractorAnalyticsProvider(Context context) {
        return Preconditions.checkNotNullFromProvides(AuthViewModelModule.provideInteractorAnalyticsProvider(context));
    }
}
