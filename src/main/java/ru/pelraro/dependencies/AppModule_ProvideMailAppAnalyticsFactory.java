/*
 * Supplies MailAppAnalytics built from the application Context. Each get() resolves the context
 * provider and routes the value through the AppModule companion with a null check.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;

/**
 * The scope metadata is empty, so no instance is kept: two get() calls give two separate analytics
 * objects.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideMailAppAnalyticsFactory implements Factory<MailAppAnalytics> {
    /**
     * The only dependency, qualified as the application Context according to the metadata above.
     */
    private final Provider<Context> contextProvider;

    public AppModule_ProvideMailAppAnalyticsFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MailAppAnalytics get() {
        return provideMailAppAnalytics(this.contextProvider.get());
    }

    public static AppModule_ProvideMailAppAnalyticsFactory create(Provider<Context> contextProvider) {
        return new AppModule_ProvideMailAppAnalyticsFactory(contextProvider);
    }

    public static MailAppAnalytics provideMailAppAnalytics(Context context) {
        // Throws NullPointerException if the companion returns null.
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideMailAppAnalytics(context));
    }
}
