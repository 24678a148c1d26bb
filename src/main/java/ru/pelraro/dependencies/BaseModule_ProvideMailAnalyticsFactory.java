/*
 * Provides MailAnalytics. Each get() resolves the application context, and the static method
 * passes it to BaseModule.Companion.provideMailAnalytics, which calls
 * MailAppDependencies.mailAnalytics(context). A null result throws a NullPointerException.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAnalytics;

/**
 * Unlike the MailAnalyticsKt binding, this one records Singleton scope. The factory itself still
 * caches nothing and calls MailAppDependencies again on each get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideMailAnalyticsFactory implements Factory<MailAnalytics> {
    private final Provider<Context> contextProvider;

    public BaseModule_ProvideMailAnalyticsFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MailAnalytics get() {
        return provideMailAnalytics(contextProvider.get());
    }

    public static BaseModule_ProvideMailAnalyticsFactory create(Provider<Context> contextProvider) {
        return new BaseModule_ProvideMailAnalyticsFactory(contextProvider);
    }

    public static MailAnalytics provideMailAnalytics(Context context) {
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideMailAnalytics(context));
    }
}
