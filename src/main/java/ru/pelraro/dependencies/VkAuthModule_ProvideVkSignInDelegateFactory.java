/*
 * Supplies a VkConnectSignInDelegate by calling VkAuthModule.provideVkSignInDelegate. That method
 * takes no dependencies, so the factory holds no providers.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.auth.VkConnectSignInDelegate;

/**
 * The metadata carries the Singleton scope of the module method. The factory itself caches
 * nothing, so each get() makes a new delegate.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VkAuthModule_ProvideVkSignInDelegateFactory implements Factory<VkConnectSignInDelegate> {
    public VkAuthModule_ProvideVkSignInDelegateFactory() {
    }

    @Override
    public VkConnectSignInDelegate get() {
        return provideVkSignInDelegate();
    }

    public static VkAuthModule_ProvideVkSignInDelegateFactory create() {
        return new VkAuthModule_ProvideVkSignInDelegateFactory();
    }

    public static VkConnectSignInDelegate provideVkSignInDelegate() {
        // A null from the module method throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(VkAuthModule.provideVkSignInDelegate());
    }
}
