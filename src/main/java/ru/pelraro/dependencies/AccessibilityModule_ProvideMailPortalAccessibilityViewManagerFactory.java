/*
 * Dagger factory for the AccessibilityModule provider. get calls the static method, which invokes
 * the module method and checks the result is not null. get itself creates a new manager on every
 * call, so sharing one instance relies on Dagger's singleton scoping in the component that wraps
 * this factory.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.util.AccessibilityViewManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccessibilityModule_ProvideMailPortalAccessibilityViewManagerFactory implements Factory<AccessibilityViewManager> {
    private final AccessibilityModule module;

    public AccessibilityModule_ProvideMailPortalAccessibilityViewManagerFactory(AccessibilityModule module) {
        this.module = module;
    }

    @Override
    public AccessibilityViewManager get() {
        return provideMailPortalAccessibilityViewManager(this.module);
    }

    public static AccessibilityModule_ProvideMailPortalAccessibilityViewManagerFactory create(AccessibilityModule module) {
        return new AccessibilityModule_ProvideMailPortalAccessibilityViewManagerFactory(module);
    }

    public static AccessibilityViewManager provideMailPortalAccessibilityViewManager(AccessibilityModule instance) {
        // checkNotNullFromProvides throws if the module returns null, because the provider is not
        // marked nullable.
        return Preconditions.checkNotNullFromProvides(instance.provideMailPortalAccessibilityViewManager());
    }
}
