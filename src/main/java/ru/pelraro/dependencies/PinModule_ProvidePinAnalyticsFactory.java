/*
 * Combines a MailAnalytics and a MailAnalyticsKt into a PinAnalytics. get() reads both providers
 * and passes the two values to the static providePinAnalytics, which calls
 * PinModule.providePinAnalytics and rejects a null result. No instance is kept, so each call
 * builds anew.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.analytics.MailAnalyticsKt;
import ru.pelraro.pin.PinAnalytics;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PinModule_ProvidePinAnalyticsFactory implements Factory<PinAnalytics> {
    private final Provider<MailAnalytics> mailAnalyticsProvider;
    private final Provider<MailAnalyticsKt> mailAnalyticsKtProvider;

    public PinModule_ProvidePinAnalyticsFactory(Provider<MailAnalytics> mailAnalyticsProvider, Provider<MailAnalyticsKt> mailAnalyticsKtProvider) {
        this.mailAnalyticsProvider = mailAnalyticsProvider;
        this.mailAnalyticsKtProvider = mailAnalyticsKtProvider;
    }

    @Override
    public PinAnalytics get() {
        // The providers are read in parameter order, MailAnalytics before MailAnalyticsKt,
        // matching PinModule.providePinAnalytics.
        return providePinAnalytics(mailAnalyticsProvider.get(), mailAnalyticsKtProvider.get());
    }

    public static PinModule_ProvidePinAnalyticsFactory create(Provider<MailAnalytics> mailAnalyticsProvider, Provider<MailAnalyticsKt> mailAnalyticsKtProvider) {
        return new PinModule_ProvidePinAnalyticsFactory(mailAnalyticsProvider, mailAnalyticsKtProvider);
    }

    public static PinAnalytics providePinAnalytics(MailAnalytics mailAnalytics, MailAnalyticsKt mailAnalyticsKt) {
        // A null from the module method ends in a NullPointerException here rather than reaching
        // the PIN code.
        return Preconditions.checkNotNullFromProvides(PinModule.providePinAnalytics(mailAnalytics, mailAnalyticsKt));
    }
}
