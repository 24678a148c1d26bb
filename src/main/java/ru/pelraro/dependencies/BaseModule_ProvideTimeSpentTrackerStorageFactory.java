/*
 * Supplies TimeSpentTrackerStorage, built by BaseModule.Companion.provideTimeSpentTrackerStorage
 * from the application Context. This storage is the only input of
 * MiniappFeatureModule.provideTimeSpentSessionTracker, so the tracker depends on this factory
 * resolving first.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.timespent.storage.TimeSpentTrackerStorage;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideTimeSpentTrackerStorageFactory implements Factory<TimeSpentTrackerStorage> {
    /**
     * Deferred access to the application Context; it is not read until get() runs.
     */
    private final Provider<Context> contextProvider;

    public BaseModule_ProvideTimeSpentTrackerStorageFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public TimeSpentTrackerStorage get() {
        return provideTimeSpentTrackerStorage(contextProvider.get());
    }

    public static BaseModule_ProvideTimeSpentTrackerStorageFactory create(Provider<Context> contextProvider) {
        return new BaseModule_ProvideTimeSpentTrackerStorageFactory(contextProvider);
    }

    public static TimeSpentTrackerStorage provideTimeSpentTrackerStorage(Context context) {
        // A null storage is rejected with NullPointerException before any consumer, such as the
        // session tracker, receives it.
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideTimeSpentTrackerStorage(context));
    }
}
