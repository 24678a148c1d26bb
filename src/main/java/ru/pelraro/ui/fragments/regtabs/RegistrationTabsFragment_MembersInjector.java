/*
 * Sets the analytics field of RegistrationTabsFragment from a Provider. Each injectMembers call
 * takes one Analytics from the provider and writes it straight into the field, so the field cannot
 * be private.
 */
package ru.pelraro.ui.fragments.regtabs;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.Analytics;

@QualifierMetadata
@DaggerGenerated
public final class RegistrationTabsFragment_MembersInjector implements MembersInjector<RegistrationTabsFragment> {
    private final Provider<Analytics> analyticsProvider;

    public RegistrationTabsFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Returns a new injector on every call; the provider is only asked for a value when
     * injectMembers runs.
     */
    public static MembersInjector<RegistrationTabsFragment> create(Provider<Analytics> analyticsProvider) {
        return new RegistrationTabsFragment_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(RegistrationTabsFragment instance) {
        injectAnalytics(instance, analyticsProvider.get());
    }

    @InjectedFieldSignature("ru.pelraro.ui.fragments.regtabs.RegistrationTabsFragment.analytics")
    public static void injectAnalytics(RegistrationTabsFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
