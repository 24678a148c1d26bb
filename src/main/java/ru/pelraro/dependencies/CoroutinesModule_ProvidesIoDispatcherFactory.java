/*
 * Supplies the io-named CoroutineDispatcher by returning CoroutinesModule.providesIoDispatcher,
 * which reads Dispatchers.getIO(). Both ScopeMetadata and QualifierMetadata are empty, so the
 * binding is unscoped and has no qualified inputs. Each get() asks for the dispatcher again.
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
public final class CoroutinesModule_ProvidesIoDispatcherFactory implements Factory<CoroutineDispatcher> {
    public CoroutinesModule_ProvidesIoDispatcherFactory() {
    }

    @Override
    public CoroutineDispatcher get() {
        return providesIoDispatcher();
    }

    public static CoroutinesModule_ProvidesIoDispatcherFactory create() {
        return new CoroutinesModule_ProvidesIoDispatcherFactory();
    }

    public static CoroutineDispatcher providesIoDispatcher() {
        // Throws NullPointerException if a null dispatcher comes back.
        return Preconditions.checkNotNullFromProvides(CoroutinesModule.providesIoDispatcher());
    }
}
