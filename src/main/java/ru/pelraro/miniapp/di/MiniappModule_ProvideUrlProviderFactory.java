/*
 * Dagger factory for UrlProvider: each get asks the context provider for a context and passes it
 * to the module method.
 */
package ru.pelraro.miniapp.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.credentialsexchanger.data.network.urlprovider.UrlProvider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class MiniappModule_ProvideUrlProviderFactory implements Factory<UrlProvider> {
    private final Provider<Context> contextProvider;

    public MiniappModule_ProvideUrlProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public UrlProvider get() {
        return provideUrlProvider(contextProvider.get());
    }

    public static MiniappModule_ProvideUrlProviderFactory create(Provider<Context> contextProvider) {
        return new MiniappModule_ProvideUrlProviderFactory(contextProvider);
    }

    public static UrlProvider provideUrlProvider(Context context) {
        // A null from the module method becomes a NullPointerException here and never reaches the
        // class being injected.
        return Preconditions.checkNotNullFromProvides(MiniappModule.provideUrlProvider(context));
    }
}
