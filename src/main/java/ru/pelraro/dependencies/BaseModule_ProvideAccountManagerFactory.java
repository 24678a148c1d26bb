/*
 * Dagger factory for the AccountManagerWrapper binding. Each get() takes the application context
 * from its provider and passes it to BaseModule.Companion.provideAccountManager, which looks the
 * wrapper up in Locator. A null result is rejected with an exception.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.AccountManagerWrapper;

/**
 * The Singleton scope is metadata only. This factory caches nothing and repeats the Locator lookup
 * on every get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideAccountManagerFactory implements Factory<AccountManagerWrapper> {
    private final Provider<Context> contextProvider;

    public BaseModule_ProvideAccountManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AccountManagerWrapper get() {
        return provideAccountManager(contextProvider.get());
    }

    public static BaseModule_ProvideAccountManagerFactory create(Provider<Context> contextProvider) {
        return new BaseModule_ProvideAccountManagerFactory(contextProvider);
    }

    public static AccountManagerWrapper provideAccountManager(Context context) {
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideAccountManager(context));
    }
}
