/*
 * Supplies the SafetyDependenciesProvider binding with no inputs, delegating to
 * BaseModule.Companion.provideSafetyDependenciesProvider. The factory keeps no state, so each
 * get() returns whatever the companion method produces at that moment.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.utils.SafetyDependenciesProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideSafetyDependenciesProviderFactory implements Factory<SafetyDependenciesProvider> {
    public BaseModule_ProvideSafetyDependenciesProviderFactory() {
    }

    @Override
    public SafetyDependenciesProvider get() {
        return provideSafetyDependenciesProvider();
    }

    public static BaseModule_ProvideSafetyDependenciesProviderFactory create() {
        return new BaseModule_ProvideSafetyDependenciesProviderFactory();
    }

    public static SafetyDependenciesProvider provideSafetyDependenciesProvider() {
        // Fails with NullPointerException rather than letting a null provider be injected.
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideSafetyDependenciesProvider());
    }
}
