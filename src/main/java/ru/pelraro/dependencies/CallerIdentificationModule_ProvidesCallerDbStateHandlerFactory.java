/*
 * Supplies CallersDbStateHandler, built from CallerIdentificationAnalytics and SharedPreferences
 * through CallerIdentificationModule.providesCallerDbStateHandler. It sits in the middle of the
 * caller identification chain: it consumes the analytics binding and is consumed by the update
 * scheduler factory. No qualifier applies, so the plain SharedPreferences binding is used.
 */
package ru.pelraro.dependencies;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.calleridentification.CallerIdentificationAnalytics;
import ru.pelraro.calleridentification.database.CallersDbStateHandler;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CallerIdentificationModule_ProvidesCallerDbStateHandlerFactory implements Factory<CallersDbStateHandler> {
    /**
     * Yields the analytics wrapper bound by the caller identification analytics factory.
     */
    private final Provider<CallerIdentificationAnalytics> analyticsProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public CallerIdentificationModule_ProvidesCallerDbStateHandlerFactory(Provider<CallerIdentificationAnalytics> analyticsProvider, Provider<SharedPreferences> preferencesProvider) {
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public CallersDbStateHandler get() {
        // Analytics is resolved before preferences, matching the module method's parameter order,
        // and the handler is created only after both succeed.
        return providesCallerDbStateHandler(analyticsProvider.get(), preferencesProvider.get());
    }

    public static CallerIdentificationModule_ProvidesCallerDbStateHandlerFactory create(Provider<CallerIdentificationAnalytics> analyticsProvider, Provider<SharedPreferences> preferencesProvider) {
        return new CallerIdentificationModule_ProvidesCallerDbStateHandlerFactory(analyticsProvider, preferencesProvider);
    }

    public static CallersDbStateHandler providesCallerDbStateHandler(CallerIdentificationAnalytics analytics, SharedPreferences preferences) {
        // A null handler fails here with NullPointerException.
        return Preconditions.checkNotNullFromProvides(CallerIdentificationModule.providesCallerDbStateHandler(analytics, preferences));
    }
}
