/*
 * Hilt module that makes AccessibilityViewManager a single app-wide instance, so every injection
 * point in the singleton component receives the same object.
 */
package ru.pelraro.dependencies;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import ru.pelraro.util.AccessibilityViewManager;

/**
 * The one accessibility view manager that the portal screen and its sheets share.
 */
@Module
@InstallIn(SingletonComponent.class)
public class AccessibilityModule {

    @Provides
    @Singleton
    public AccessibilityViewManager provideMailPortalAccessibilityViewManager() {
        return new AccessibilityViewManager();
    }
}
