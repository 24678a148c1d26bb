/*
 * Builds the CallerIdentification binding from three inputs: the application Context, the
 * CallersDbUpdateScheduler and the SharedPreferences. It passes them to
 * CallerIdentificationModule.provideCallIdentification. The providers are fixed at construction
 * and only read in get(). Resolving the scheduler, and with it the state handler, analytics and
 * work scheduler behind it, is therefore put off until the first request.
 */
package ru.pelraro.dependencies;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.calleridentification.CallerIdentification;
import ru.pelraro.calleridentification.database.CallersDbUpdateScheduler;

/**
 * QualifierMetadata names ApplicationContext because the Context parameter carries that qualifier.
 * The Singleton scope is not enforced by this class, since get() constructs a new instance each
 * time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CallerIdentificationModule_ProvideCallIdentificationFactory implements Factory<CallerIdentification> {
    private final Provider<Context> contextProvider;
    private final Provider<CallersDbUpdateScheduler> updateSchedulerProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public CallerIdentificationModule_ProvideCallIdentificationFactory(Provider<Context> contextProvider, Provider<CallersDbUpdateScheduler> updateSchedulerProvider, Provider<SharedPreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.updateSchedulerProvider = updateSchedulerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public CallerIdentification get() {
        // Arguments are pulled in the module method's parameter order: Context, then scheduler,
        // then preferences.
        return provideCallIdentification(contextProvider.get(), updateSchedulerProvider.get(), preferencesProvider.get());
    }

    public static CallerIdentificationModule_ProvideCallIdentificationFactory create(Provider<Context> contextProvider, Provider<CallersDbUpdateScheduler> updateSchedulerProvider, Provider<SharedPreferences> preferencesProvider) {
        return new CallerIdentificationModule_ProvideCallIdentificationFactory(contextProvider, updateSchedulerProvider, preferencesProvider);
    }

    public static CallerIdentification provideCallIdentification(Context context, CallersDbUpdateScheduler updateScheduler, SharedPreferences preferences) {
        return Preconditions.checkNotNullFromProvides(CallerIdentificationModule.provideCallIdentification(context, updateScheduler, preferences));
    }
}
