/*
 * Declares one application-wide binding that hands out a single VkConnectSignInDelegate per
 * SingletonComponent.
 */
package ru.pelraro.dependencies;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import ru.pelraro.auth.VkConnectSignInDelegate;

/**
 * The sign-in through VK Connect of the sign-in screens.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class VkAuthModule {

    /**
     * The private constructor keeps the module from being instantiated; its only provider method
     * is static.
     */
    private VkAuthModule() {
    }

    @Provides
    @Singleton
    public static VkConnectSignInDelegate provideVkSignInDelegate() {
        return new VkConnectSignInDelegate();
    }
}
