/*
 * Provides two singletons, each a thin wrapper over one dependency: MiniappAnalytics over
 * MailAnalytics, and TimeSpentSessionTracker over the TimeSpentTrackerStorage that BaseModule
 * supplies.
 */
package ru.pelraro.dependencies;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.miniapp.MiniappAnalytics;
import ru.pelraro.timespent.TimeSpentSessionTracker;
import ru.pelraro.timespent.storage.TimeSpentTrackerStorage;

/**
 * The mini apps' analytics and the tracking of the time spent in them.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class MiniappFeatureModule {

    private MiniappFeatureModule() {
    }

    @Provides
    @Singleton
    public static MiniappAnalytics provideMiniappAnalytics(MailAnalytics mailAnalytics) {
        return new MiniappAnalytics(mailAnalytics);
    }

    /**
     * The tracker's storage comes from BaseModule_ProvideTimeSpentTrackerStorageFactory, which
     * builds it from the application Context, and the singleton scope means one tracker is shared.
     */
    @Provides
    @Singleton
    public static TimeSpentSessionTracker provideTimeSpentSessionTracker(TimeSpentTrackerStorage storage) {
        return new TimeSpentSessionTracker(storage);
    }
}
