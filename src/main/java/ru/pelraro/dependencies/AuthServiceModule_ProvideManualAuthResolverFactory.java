/*
 * Supplies the ManualAuthResolver binding by asking an AuthServiceModule instance to build it from
 * an AccountManagerWrapper and an ActivityLifecycleHandler. get() pulls both dependencies from
 * their providers and passes them to the static provideManualAuthResolver. That static method
 * delegates to the module and rejects a null result.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.logic.processors.auth.ManualAuthResolver;
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler;

/**
 * The singleton scope is only recorded here. get() keeps nothing between calls, so each call
 * builds a fresh resolver unless whoever holds this factory caches the result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AuthServiceModule_ProvideManualAuthResolverFactory implements Factory<ManualAuthResolver> {
    private final AuthServiceModule module;
    private final Provider<AccountManagerWrapper> accountManagerProvider;
    private final Provider<ActivityLifecycleHandler> lifecycleHandlerProvider;

    public AuthServiceModule_ProvideManualAuthResolverFactory(AuthServiceModule module, Provider<AccountManagerWrapper> accountManagerProvider, Provider<ActivityLifecycleHandler> lifecycleHandlerProvider) {
        this.module = module;
        this.accountManagerProvider = accountManagerProvider;
        this.lifecycleHandlerProvider = lifecycleHandlerProvider;
    }

    @Override
    public ManualAuthResolver get() {
        return provideManualAuthResolver(module, accountManagerProvider.get(), lifecycleHandlerProvider.get());
    }

    public static AuthServiceModule_ProvideManualAuthResolverFactory create(AuthServiceModule module, Provider<AccountManagerWrapper> accountManagerProvider, Provider<ActivityLifecycleHandler> lifecycleHandlerProvider) {
        return new AuthServiceModule_ProvideManualAuthResolverFactory(module, accountManagerProvider, lifecycleHandlerProvider);
    }

    public static ManualAuthResolver provideManualAuthResolver(AuthServiceModule instance, AccountManagerWrapper accountManager, ActivityLifecycleHandler lifecycleHandler) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so a null never reaches injected code.
        return Preconditions.checkNotNullFromProvides(instance.provideManualAuthResolver(accountManager, lifecycleHandler));
    }
}
