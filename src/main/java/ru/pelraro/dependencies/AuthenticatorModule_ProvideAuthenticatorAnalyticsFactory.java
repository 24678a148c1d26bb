/*
 * Turns AuthenticatorModule's provideAuthenticatorAnalytics into a Dagger factory. Unlike the
 * companion-based factories, it stores the module instance next to the MailAnalytics provider,
 * because the provider method is not static. Each get() resolves MailAnalytics, calls the method
 * on that instance and rejects a null result.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.auth.Analytics;

/**
 * The Singleton scope is only recorded here. The factory itself keeps nothing, so each get() calls
 * the module again and resolves MailAnalytics again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AuthenticatorModule_ProvideAuthenticatorAnalyticsFactory implements Factory<Analytics> {
    private final AuthenticatorModule module;
    private final Provider<MailAnalytics> mailAnalyticsProvider;

    public AuthenticatorModule_ProvideAuthenticatorAnalyticsFactory(AuthenticatorModule module, Provider<MailAnalytics> mailAnalyticsProvider) {
        this.module = module;
        this.mailAnalyticsProvider = mailAnalyticsProvider;
    }

    @Override
    public Analytics get() {
        return provideAuthenticatorAnalytics(module, mailAnalyticsProvider.get());
    }

    public static AuthenticatorModule_ProvideAuthenticatorAnalyticsFactory create(AuthenticatorModule module, Provider<MailAnalytics> mailAnalyticsProvider) {
        return new AuthenticatorModule_ProvideAuthenticatorAnalyticsFactory(module, mailAnalyticsProvider);
    }

    public static Analytics provideAuthenticatorAnalytics(AuthenticatorModule instance, MailAnalytics mailAnalytics) {
        return Preconditions.checkNotNullFromProvides(instance.provideAuthenticatorAnalytics(mailAnalytics));
    }
}
