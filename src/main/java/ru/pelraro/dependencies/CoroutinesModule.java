/*
 * Binds two CoroutineDispatcher values that differ only by qualifier: one named io and one
 * unqualified.
 */
package ru.pelraro.dependencies;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Named;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatchers the view models run their work on: blocking work on the IO dispatcher, what
 * their views see on the main thread.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class CoroutinesModule {

    private CoroutinesModule() {
    }

    @Provides
    @Named("io")
    public static CoroutineDispatcher providesIoDispatcher() {
        return Dispatchers.getIO();
    }

    @Provides
    public static CoroutineDispatcher providesViewModelDispatcher() {
        return Dispatchers.getMain();
    }
}
