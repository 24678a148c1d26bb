/*
 * Provides MailAnalyticsKt. Each get() resolves the application context, and the static method
 * passes it to BaseModule.Companion.provideMailAnalyticsKt, which calls
 * MailAppDependencies.analyticsKt(context) and then applies the null check.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAnalyticsKt;

/**
 * The scope metadata is empty, matching the unscoped provider method. Every injection of
 * MailAnalyticsKt therefore goes through get() and makes a fresh analyticsKt call.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideMailAnalyticsKtFactory implements Factory<MailAnalyticsKt> {
    private final Provider<Context> contextProvider;

    public BaseModule_ProvideMailAnalyticsKtFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MailAnalyticsKt get() {
        return provideMailAnalyticsKt(this.contextProvider.get());
    }

    public static BaseModule_ProvideMailAnalyticsKtFactory create(Provider<Context> contextProvider) {
        return new BaseModule_ProvideMailAnalyticsKtFactory(contextProvider);
    }

    public static MailAnalyticsKt provideMailAnalyticsKt(Context context) {
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideMailAnalyticsKt(context));
    }
}
