/*
 * Supplies the unqualified CoroutineDispatcher through
 * CoroutinesModule.providesViewModelDispatcher, which returns Dispatchers.getMain(). The factory
 * is stateless and unscoped, so get(), create() and the static method all end in the same call.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoroutinesModule_ProvidesViewModelDispatcherFactory implements Factory<CoroutineDispatcher> {
    public CoroutinesModule_ProvidesViewModelDispatcherFactory() {
    }

    @Override
    public CoroutineDispatcher get() {
        return providesViewModelDispatcher();
    }

    public static CoroutinesModule_ProvidesViewModelDispatcherFactory create() {
        return new CoroutinesModule_ProvidesViewModelDispatcherFactory();
    }

    public static CoroutineDispatcher providesViewModelDispatcher() {
        // A null from Dispatchers.getMain() is turned into a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(CoroutinesModule.providesViewModelDispatcher());
    }
}
