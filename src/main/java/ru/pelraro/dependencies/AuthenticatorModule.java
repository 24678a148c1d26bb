/*
 * Binds one shared Analytics for the app-wide singleton component. The provider is an instance
 * method of a concrete module, so its Dagger factory must be given a module instance to call it.
 */
package ru.pelraro.dependencies;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.auth.Analytics;

/**
 * The analytics of the sign-in and registration screens.
 */
@Module
@InstallIn(SingletonComponent.class)
public class AuthenticatorModule {

    /**
     * The screens' analytics write their events themselves (see {@link Analytics#send}).
     */
    @Provides
    @Singleton
    public Analytics provideAuthenticatorAnalytics(MailAnalytics mailAnalytics) {
        return new Analytics();
    }
}
