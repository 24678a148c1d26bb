/*
 * Supplies the KasperskyAnalytics binding: get() reads the MailAppAnalytics from its provider and
 * hands it to KasperskyModule.provideKasperskyAnalytics, and the static helper throws if the
 * module returns null.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.kaspersky.KasperskyAnalytics;

/**
 * The singleton scope metadata tells the component to keep one instance, but get() itself caches
 * nothing and calls the module again on each call. Only the component's own wrapper around this
 * factory holds the single result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class KasperskyModule_ProvideKasperskyAnalyticsFactory implements Factory<KasperskyAnalytics> {
    private final Provider<MailAppAnalytics> analyticsProvider;

    public KasperskyModule_ProvideKasperskyAnalyticsFactory(Provider<MailAppAnalytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public KasperskyAnalytics get() {
        return provideKasperskyAnalytics(analyticsProvider.get());
    }

    public static KasperskyModule_ProvideKasperskyAnalyticsFactory create(Provider<MailAppAnalytics> analyticsProvider) {
        return new KasperskyModule_ProvideKasperskyAnalyticsFactory(analyticsProvider);
    }

    public static KasperskyAnalytics provideKasperskyAnalytics(MailAppAnalytics analytics) {
        return Preconditions.checkNotNullFromProvides(KasperskyModule.provideKasperskyAnalytics(analytics));
    }
}
