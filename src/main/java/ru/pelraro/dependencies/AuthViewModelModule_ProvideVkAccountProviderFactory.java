/*
 * Supplies a VkAccountProvider to the dependency graph by passing the application context to
 * AuthViewModelModule.provideVkAccountProvider. Each get() pulls the context from its provider,
 * and the static method delegates to the module and rejects a null result.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.util.vk_account.VkAccountProvider;

/**
 * An empty scope means the binding is unscoped. This factory keeps no instance, so every get()
 * builds a new VkAccountProvider through the module.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AuthViewModelModule_ProvideVkAccountProviderFactory implements Factory<VkAccountProvider> {
    private final Provider<Context> contextProvider;

    public AuthViewModelModule_ProvideVkAccountProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public VkAccountProvider get() {
        return provideVkAccountProvider(contextProvider.get());
    }

    public static AuthViewModelModule_ProvideVkAccountProviderFactory create(Provider<Context> contextProvider) {
        return new AuthViewModelModule_ProvideVkAccountProviderFactory(contextProvider);
    }

    public static VkAccountProvider provideVkAccountProvider(Context context) {
        return Preconditions.checkNotNullFromProvides(AuthViewModelModule.provideVkAccountProvider(context));
    }
}
