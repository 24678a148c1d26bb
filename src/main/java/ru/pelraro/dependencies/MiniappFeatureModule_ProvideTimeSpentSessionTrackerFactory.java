/*
 * Builds a TimeSpentSessionTracker from a TimeSpentTrackerStorage on request. get() reads the
 * storage provider and passes the storage to the static provideTimeSpentSessionTracker, which
 * forwards to MiniappFeatureModule.provideTimeSpentSessionTracker and null-checks what comes back.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.timespent.TimeSpentSessionTracker;
import ru.pelraro.timespent.storage.TimeSpentTrackerStorage;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MiniappFeatureModule_ProvideTimeSpentSessionTrackerFactory implements Factory<TimeSpentSessionTracker> {
    private final Provider<TimeSpentTrackerStorage> storageProvider;

    public MiniappFeatureModule_ProvideTimeSpentSessionTrackerFactory(Provider<TimeSpentTrackerStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public TimeSpentSessionTracker get() {
        // Nothing is cached here, so each call asks for the storage and builds again. The
        // Singleton scope recorded above is only metadata, so one shared tracker depends on
        // whoever holds this factory.
        return provideTimeSpentSessionTracker(storageProvider.get());
    }

    public static MiniappFeatureModule_ProvideTimeSpentSessionTrackerFactory create(Provider<TimeSpentTrackerStorage> storageProvider) {
        return new MiniappFeatureModule_ProvideTimeSpentSessionTrackerFactory(storageProvider);
    }

    public static TimeSpentSessionTracker provideTimeSpentSessionTracker(TimeSpentTrackerStorage storage) {
        return Preconditions.checkNotNullFromProvides(MiniappFeatureModule.provideTimeSpentSessionTracker(storage));
    }
}
