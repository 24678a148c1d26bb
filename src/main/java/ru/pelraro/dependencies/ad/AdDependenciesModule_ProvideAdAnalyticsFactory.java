/*
 * Supplies AdAnalytics to the component. get() asks its two providers for a context and the app
 * analytics, then calls the module's provideAdAnalytics through the static helper. The Singleton
 * scope is only recorded in ScopeMetadata, and this class keeps no instance of its own.
 */
package ru.pelraro.dependencies.ad;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import ru.pelraro.ads.AdAnalytics;
import ru.pelraro.analytics.MailAppAnalytics;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AdDependenciesModule_ProvideAdAnalyticsFactory implements Factory<AdAnalytics> {
    /**
     * Providers rather than values, so dependencies are resolved at each get() and not when the
     * factory is built.
     */
    private final Provider<Context> contextProvider;
    private final Provider<MailAppAnalytics> analyticsProvider;

    public AdDependenciesModule_ProvideAdAnalyticsFactory(Provider<Context> contextProvider, Provider<MailAppAnalytics> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public AdAnalytics get() {
        // The context is resolved first, then the analytics, and a new AdAnalytics comes from
        // every call on this factory.
        return provideAdAnalytics(contextProvider.get(), analyticsProvider.get());
    }

    public static AdDependenciesModule_ProvideAdAnalyticsFactory create(Provider<Context> contextProvider, Provider<MailAppAnalytics> analyticsProvider) {
        return new AdDependenciesModule_ProvideAdAnalyticsFactory(contextProvider, analyticsProvider);
    }

    public static AdAnalytics provideAdAnalytics(Context context, MailAppAnalytics analytics) {
        // Callers that already hold both values can use this static path and skip the providers. A
        // null from the module method raises an exception here instead of reaching the injection
        // site.
        return Preconditions.checkNotNullFromProvides(AdDependenciesModule.INSTANCE.provideAdAnalytics(context, analytics));
    }
}
