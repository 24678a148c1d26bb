/*
 * Supplies the WorkScheduler binding from the application Context via
 * BaseModule.Companion.provideWorkScheduler, refusing a null result. CallerIdentificationModule
 * consumes this scheduler when it builds CallersDbUpdateScheduler, so that chain resolves this
 * binding first.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.march.internal.work.WorkScheduler;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideWorkSchedulerFactory implements Factory<WorkScheduler> {
    /**
     * Holds the source of the application-qualified Context; it is queried once per get().
     */
    private final Provider<Context> contextProvider;

    public BaseModule_ProvideWorkSchedulerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public WorkScheduler get() {
        return provideWorkScheduler(contextProvider.get());
    }

    public static BaseModule_ProvideWorkSchedulerFactory create(Provider<Context> contextProvider) {
        return new BaseModule_ProvideWorkSchedulerFactory(contextProvider);
    }

    public static WorkScheduler provideWorkScheduler(Context context) {
        // Throws NullPointerException here if the companion method yields null.
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideWorkScheduler(context));
    }
}
