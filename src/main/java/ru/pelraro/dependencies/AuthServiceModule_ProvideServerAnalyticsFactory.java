/*
 * Supplies the server-side Analytics binding by asking an AuthServiceModule instance to build it
 * from the application Context. get() resolves the context and passes it to the static
 * provideServerAnalytics, which delegates to the module and throws NullPointerException on a null
 * result. Nothing is cached between calls.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.serverapi.Analytics;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AuthServiceModule_ProvideServerAnalyticsFactory implements Factory<Analytics> {
    private final AuthServiceModule module;
    private final Provider<Context> contextProvider;

    public AuthServiceModule_ProvideServerAnalyticsFactory(AuthServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Analytics get() {
        return provideServerAnalytics(module, contextProvider.get());
    }

    public static AuthServiceModule_ProvideServerAnalyticsFactory create(AuthServiceModule module, Provider<Context> contextProvider) {
        return new AuthServiceModule_ProvideServerAnalyticsFactory(module, contextProvider);
    }

    /**
     * Static, so callers that already hold a module instance and a Context can build the object
     * without a factory.
     */
    public static Analytics provideServerAnalytics(AuthServiceModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideServerAnalytics(context));
    }
}
