/*
 * Tells the singleton component how to build six PIN objects. Each static method constructs a new
 * object from its inputs, and its @Singleton mark means the component keeps and shares that one
 * instance. Four of them take the application context, PinAnalytics takes both analytics types,
 * and PinResolver takes the DataManager.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.analytics.MailAnalyticsKt;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.pin.BackgroundSetter;
import ru.pelraro.pin.PinAnalytics;
import ru.pelraro.pin.PinDataRepository;
import ru.pelraro.pin.PinNavigator;
import ru.pelraro.pin.PinResolver;
import ru.pelraro.pin.PinValidationService;

/**
 * What the PIN screens work with.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class PinModule {

    /**
     * Private because every provider method is static, so the module is never instantiated.
     */
    private PinModule() {
    }

    @Provides
    @Singleton
    public static PinNavigator providePinNavigator() {
        return new PinNavigator();
    }

    @Provides
    @Singleton
    public static PinDataRepository providePinDataRepository(@ApplicationContext Context context) {
        // The @ApplicationContext qualifier picks the application's context, which lives as long
        // as these singletons do, rather than the context of a screen.
        return new PinDataRepository(context);
    }

    @Provides
    @Singleton
    public static BackgroundSetter provideBackgroundSetter(@ApplicationContext Context context) {
        return new BackgroundSetter(context);
    }

    @Provides
    @Singleton
    public static PinValidationService providePinValidationService(@ApplicationContext Context context) {
        return new PinValidationService(context);
    }

    @Provides
    @Singleton
    public static PinAnalytics providePinAnalytics(MailAnalytics mailAnalytics, MailAnalyticsKt mailAnalyticsKt) {
        return new PinAnalytics(mailAnalytics, mailAnalyticsKt);
    }

    @Provides
    @Singleton
    public static PinResolver providePinResolver(DataManager dataManager) {
        return new PinResolver(dataManager);
    }
}
