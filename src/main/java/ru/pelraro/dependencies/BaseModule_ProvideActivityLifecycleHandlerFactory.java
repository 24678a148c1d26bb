/*
 * Supplies the ActivityLifecycleHandler binding. Each get() resolves the application context, and
 * the static method forwards it to BaseModule.Companion.provideActivityLifecycleHandler, which
 * looks the handler up in Locator. A NullPointerException follows if the lookup yields null.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler;

/**
 * The Singleton scope is recorded as metadata only. The factory stores nothing but the context
 * provider, so each get() repeats the lookup.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideActivityLifecycleHandlerFactory implements Factory<ActivityLifecycleHandler> {
    private final Provider<Context> contextProvider;

    public BaseModule_ProvideActivityLifecycleHandlerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ActivityLifecycleHandler get() {
        return provideActivityLifecycleHandler(contextProvider.get());
    }

    public static BaseModule_ProvideActivityLifecycleHandlerFactory create(Provider<Context> contextProvider) {
        return new BaseModule_ProvideActivityLifecycleHandlerFactory(contextProvider);
    }

    public static ActivityLifecycleHandler provideActivityLifecycleHandler(Context context) {
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideActivityLifecycleHandler(context));
    }
}
