/*
 * Creates the StringResolver binding from the Context carrying the ApplicationContext qualifier
 * named in QualifierMetadata. get() pulls the Context from the stored provider and passes it to
 * BaseModule.Companion.provideStringResolver. The static method can also be called directly when a
 * Context is already at hand.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.utils.StringResolver;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideStringResolverFactory implements Factory<StringResolver> {
    /**
     * Lazily yields the application Context; it is read once per get() call, not at construction.
     */
    private final Provider<Context> contextProvider;

    public BaseModule_ProvideStringResolverFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public StringResolver get() {
        return provideStringResolver(contextProvider.get());
    }

    public static BaseModule_ProvideStringResolverFactory create(Provider<Context> contextProvider) {
        return new BaseModule_ProvideStringResolverFactory(contextProvider);
    }

    public static StringResolver provideStringResolver(Context context) {
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideStringResolver(context));
    }
}
