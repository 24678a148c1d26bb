/*
 * Fills the analytics field of an AbstractRegistrationFragment. injectMembers takes one Analytics
 * from the provider and hands it to injectAnalytics, which writes the package-private field
 * directly. The constructor and create only keep the provider, so nothing is fetched until
 * injectMembers runs.
 */
package ru.pelraro.registration.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.Analytics;

@QualifierMetadata
@DaggerGenerated
public final class AbstractRegistrationFragment_MembersInjector implements MembersInjector<AbstractRegistrationFragment> {
    private final Provider<Analytics> analyticsProvider;

    public AbstractRegistrationFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<AbstractRegistrationFragment> create(Provider<Analytics> analyticsProvider) {
        return new AbstractRegistrationFragment_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(AbstractRegistrationFragment instance) {
        // The provider is asked again on every injection, so whether fragments share one instance
        // depends on the provider's scope.
        injectAnalytics(instance, analyticsProvider.get());
    }

    @InjectedFieldSignature("ru.pelraro.registration.ui.AbstractRegistrationFragment.analytics")
    public static void injectAnalytics(AbstractRegistrationFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
