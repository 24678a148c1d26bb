/*
 * Wires the caller identification chain as singletons. MailAnalytics feeds
 * CallerIdentificationAnalytics, which together with SharedPreferences builds
 * CallersDbStateHandler. The handler and the WorkScheduler build CallersDbUpdateScheduler. That
 * scheduler, the application Context and the same SharedPreferences binding then build the
 * CallerIdentification, exposed as a CallerIdentificationImpl. Every method is static, so the
 * graph never needs an instance of the module.
 */
package ru.pelraro.dependencies;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.calleridentification.CallerIdentification;
import ru.pelraro.calleridentification.CallerIdentificationAnalytics;
import ru.pelraro.calleridentification.CallerIdentificationImpl;
import ru.pelraro.calleridentification.database.CallersDbStateHandler;
import ru.pelraro.calleridentification.database.CallersDbUpdateScheduler;
import ru.pelraro.march.internal.work.WorkScheduler;

/**
 * The identification of incoming callers and its callers database.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class CallerIdentificationModule {

    /**
     * Private so the module is never instantiated; its factories call the static methods directly
     * on the class.
     */
    private CallerIdentificationModule() {
    }

    @Provides
    @Singleton
    public static CallerIdentificationAnalytics provideCallerIdentificationAnalytics(MailAnalytics mailAnalytics) {
        return new CallerIdentificationAnalytics(mailAnalytics);
    }

    /**
     * Takes the same SharedPreferences binding that provideCallIdentification also uses.
     */
    @Provides
    @Singleton
    public static CallersDbStateHandler providesCallerDbStateHandler(CallerIdentificationAnalytics analytics,
                                                                     SharedPreferences preferences) {
        return new CallersDbStateHandler(analytics, preferences);
    }

    @Provides
    @Singleton
    public static CallersDbUpdateScheduler providesCallerDbUpdateScheduler(WorkScheduler workScheduler,
                                                                           CallersDbStateHandler stateHandler) {
        return new CallersDbUpdateScheduler(workScheduler, stateHandler);
    }

    @Provides
    @Singleton
    public static CallerIdentification provideCallIdentification(@ApplicationContext Context context,
                                                                 CallersDbUpdateScheduler updateScheduler,
                                                                 SharedPreferences preferences) {
        return new CallerIdentificationImpl(context, updateScheduler, preferences);
    }
}
