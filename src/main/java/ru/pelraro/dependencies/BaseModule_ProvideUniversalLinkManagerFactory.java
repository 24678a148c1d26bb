/*
 * Supplies the UniversalLinkManager binding by handing the application Context to
 * BaseModule.Companion.provideUniversalLinkManager. The component builds the factory through
 * create() with a Context provider. Each get() then resolves the Context and asks the companion
 * for a manager, refusing a null result.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.universallink.UniversalLinkManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideUniversalLinkManagerFactory implements Factory<UniversalLinkManager> {
    /**
     * Held as a Provider rather than a Context, so the Context is fetched at the moment get() is
     * called.
     */
    private final Provider<Context> contextProvider;

    public BaseModule_ProvideUniversalLinkManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public UniversalLinkManager get() {
        return provideUniversalLinkManager(contextProvider.get());
    }

    public static BaseModule_ProvideUniversalLinkManagerFactory create(Provider<Context> contextProvider) {
        return new BaseModule_ProvideUniversalLinkManagerFactory(contextProvider);
    }

    public static UniversalLinkManager provideUniversalLinkManager(Context context) {
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideUniversalLinkManager(context));
    }
}
