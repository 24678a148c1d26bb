/*
 * Provides Navigator. Each get() resolves the application context, and the static method passes it
 * to BaseModule.Companion.provideNavigator, which looks the Navigator up in Locator.
 * checkNotNullFromProvides throws if the lookup returns null.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.navigation.Navigator;

/**
 * The Singleton scope is metadata only. The factory holds just the context provider, so each get()
 * performs the Locator lookup again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideNavigatorFactory implements Factory<Navigator> {
    private final Provider<Context> contextProvider;

    public BaseModule_ProvideNavigatorFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Navigator get() {
        return provideNavigator(contextProvider.get());
    }

    public static BaseModule_ProvideNavigatorFactory create(Provider<Context> contextProvider) {
        return new BaseModule_ProvideNavigatorFactory(contextProvider);
    }

    public static Navigator provideNavigator(Context context) {
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideNavigator(context));
    }
}
