/*
 * Supplies CallersDbUpdateScheduler by combining the WorkScheduler from BaseModule with the
 * CallersDbStateHandler through CallerIdentificationModule.providesCallerDbUpdateScheduler. Asking
 * this factory for a value resolves the whole lower chain: the state handler, and through it the
 * caller identification analytics and MailAnalytics. Its result is in turn the scheduler input of
 * the CallerIdentification factory.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.calleridentification.database.CallersDbStateHandler;
import ru.pelraro.calleridentification.database.CallersDbUpdateScheduler;
import ru.pelraro.march.internal.work.WorkScheduler;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CallerIdentificationModule_ProvidesCallerDbUpdateSchedulerFactory implements Factory<CallersDbUpdateScheduler> {
    private final Provider<WorkScheduler> workSchedulerProvider;
    /**
     * Source of the state handler; reading it triggers the handler's own dependencies.
     */
    private final Provider<CallersDbStateHandler> stateHandlerProvider;

    public CallerIdentificationModule_ProvidesCallerDbUpdateSchedulerFactory(Provider<WorkScheduler> workSchedulerProvider, Provider<CallersDbStateHandler> stateHandlerProvider) {
        this.workSchedulerProvider = workSchedulerProvider;
        this.stateHandlerProvider = stateHandlerProvider;
    }

    @Override
    public CallersDbUpdateScheduler get() {
        // The WorkScheduler is resolved first, then the handler, and a failure in either stops
        // construction before the module method runs.
        return providesCallerDbUpdateScheduler(workSchedulerProvider.get(), stateHandlerProvider.get());
    }

    public static CallerIdentificationModule_ProvidesCallerDbUpdateSchedulerFactory create(Provider<WorkScheduler> workSchedulerProvider, Provider<CallersDbStateHandler> stateHandlerProvider) {
        return new CallerIdentificationModule_ProvidesCallerDbUpdateSchedulerFactory(workSchedulerProvider, stateHandlerProvider);
    }

    public static CallersDbUpdateScheduler providesCallerDbUpdateScheduler(WorkScheduler workScheduler, CallersDbStateHandler stateHandler) {
        // Rejects a null scheduler with NullPointerException.
        return Preconditions.checkNotNullFromProvides(CallerIdentificationModule.providesCallerDbUpdateScheduler(workScheduler, stateHandler));
    }
}
