/*
 * Supplies a VkSdkProvider for dependency injection: get() takes a Context from the injected
 * provider and passes it to AuthViewModelModule.provideVkSdkProvider through the static helper,
 * which throws if the module returns null. The qualifier metadata marks the context as the
 * application context, and the empty scope metadata leaves the binding unscoped, so each get()
 * builds another provider.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.VkSdkProvider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AuthViewModelModule_ProvideVkSdkProviderFactory implements Factory<VkSdkProvider> {
    private final Provider<Context> contextProvider;

    public AuthViewModelModule_ProvideVkSdkProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public VkSdkProvider get() {
        return provideVkSdkProvider(contextProvider.get());
    }

    public static AuthViewModelModule_ProvideVkSdkProviderFactory create(Provider<Context> contextProvider) {
        return new AuthViewModelModule_ProvideVkSdkProviderFactory(contextProvider);
    }

    public static VkSdkProvider provideVkSdkProvider(Context context) {
        return Preconditions.checkNotNullFromProvides(AuthViewModelModule.provideVkSdkProvider(context));
    }
}
