/*
 * Turns a MailAnalytics into a MiniappAnalytics whenever one is asked for. get() takes the current
 * MailAnalytics from its provider and passes it to the static provideMiniappAnalytics, which calls
 * MiniappFeatureModule.provideMiniappAnalytics and checks the result. The static create and
 * provide methods let a caller build the factory or the value without holding an instance.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.miniapp.MiniappAnalytics;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MiniappFeatureModule_ProvideMiniappAnalyticsFactory implements Factory<MiniappAnalytics> {
    private final Provider<MailAnalytics> mailAnalyticsProvider;

    public MiniappFeatureModule_ProvideMiniappAnalyticsFactory(Provider<MailAnalytics> mailAnalyticsProvider) {
        this.mailAnalyticsProvider = mailAnalyticsProvider;
    }

    @Override
    public MiniappAnalytics get() {
        return provideMiniappAnalytics(mailAnalyticsProvider.get());
    }

    public static MiniappFeatureModule_ProvideMiniappAnalyticsFactory create(Provider<MailAnalytics> mailAnalyticsProvider) {
        return new MiniappFeatureModule_ProvideMiniappAnalyticsFactory(mailAnalyticsProvider);
    }

    public static MiniappAnalytics provideMiniappAnalytics(MailAnalytics mailAnalytics) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a null never reaches an injection site.
        return Preconditions.checkNotNullFromProvides(MiniappFeatureModule.provideMiniappAnalytics(mailAnalytics));
    }
}
