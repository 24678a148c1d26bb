/*
 * Supplies CallerIdentificationAnalytics by wrapping the MailAnalytics binding through
 * CallerIdentificationModule.provideCallerIdentificationAnalytics. It is the first link of the
 * caller identification chain, and the state handler factory takes this binding as its analytics
 * input.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.calleridentification.CallerIdentificationAnalytics;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CallerIdentificationModule_ProvideCallerIdentificationAnalyticsFactory implements Factory<CallerIdentificationAnalytics> {
    /**
     * Source of MailAnalytics, read on every get() call.
     */
    private final Provider<MailAnalytics> mailAnalyticsProvider;

    public CallerIdentificationModule_ProvideCallerIdentificationAnalyticsFactory(Provider<MailAnalytics> mailAnalyticsProvider) {
        this.mailAnalyticsProvider = mailAnalyticsProvider;
    }

    @Override
    public CallerIdentificationAnalytics get() {
        // Each call resolves MailAnalytics and constructs a new analytics object; reuse of a
        // single instance depends on the Singleton scope applied outside this factory.
        return provideCallerIdentificationAnalytics(mailAnalyticsProvider.get());
    }

    public static CallerIdentificationModule_ProvideCallerIdentificationAnalyticsFactory create(Provider<MailAnalytics> mailAnalyticsProvider) {
        return new CallerIdentificationModule_ProvideCallerIdentificationAnalyticsFactory(mailAnalyticsProvider);
    }

    public static CallerIdentificationAnalytics provideCallerIdentificationAnalytics(MailAnalytics mailAnalytics) {
        // A null result raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(CallerIdentificationModule.provideCallerIdentificationAnalytics(mailAnalytics));
    }
}
