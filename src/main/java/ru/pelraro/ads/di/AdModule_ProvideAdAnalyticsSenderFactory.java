/*
 * Dagger factory that makes an AdAnalyticSender through AdModule. get() pulls the application
 * Context and AdAnalytics from their providers and hands them to the module's method. The factory
 * keeps no instance, so each get() builds a new sender. Keeping one per component for the
 * Singleton scope is left to whoever holds the factory.
 */
package ru.pelraro.ads.di;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import ru.pelraro.ads.AdAnalyticSender;
import ru.pelraro.ads.AdAnalytics;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AdModule_ProvideAdAnalyticsSenderFactory implements Factory<AdAnalyticSender> {
    private final AdModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AdAnalytics> adAnalyticsProvider;

    public AdModule_ProvideAdAnalyticsSenderFactory(AdModule module, Provider<Context> contextProvider, Provider<AdAnalytics> adAnalyticsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.adAnalyticsProvider = adAnalyticsProvider;
    }

    @Override
    public AdAnalyticSender get() {
        // Both providers are resolved on every call, in parameter order: the context first, then
        // the analytics.
        return provideAdAnalyticsSender(module, contextProvider.get(), adAnalyticsProvider.get());
    }

    public static AdModule_ProvideAdAnalyticsSenderFactory create(AdModule module, Provider<Context> contextProvider, Provider<AdAnalytics> adAnalyticsProvider) {
        return new AdModule_ProvideAdAnalyticsSenderFactory(module, contextProvider, adAnalyticsProvider);
    }

    public static AdAnalyticSender provideAdAnalyticsSender(AdModule instance, Context context, AdAnalytics adAnalytics) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideAdAnalyticsSender(context, adAnalytics));
    }
}
