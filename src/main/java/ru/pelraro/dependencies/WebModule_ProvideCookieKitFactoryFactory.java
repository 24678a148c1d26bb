/*
 * Supplies a CookieKitFactory by calling WebModule.provideCookieKitFactory, which takes no
 * dependencies, so no providers are stored.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.webcomponent.CookieKitFactory;

/**
 * Records the Singleton scope of the module method. This class has no cache, so every get()
 * returns a new CookieKitFactory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WebModule_ProvideCookieKitFactoryFactory implements Factory<CookieKitFactory> {
    public WebModule_ProvideCookieKitFactoryFactory() {
    }

    @Override
    public CookieKitFactory get() {
        return provideCookieKitFactory();
    }

    public static WebModule_ProvideCookieKitFactoryFactory create() {
        return new WebModule_ProvideCookieKitFactoryFactory();
    }

    public static CookieKitFactory provideCookieKitFactory() {
        // A null module result raises a NullPointerException.
        return Preconditions.checkNotNullFromProvides(WebModule.provideCookieKitFactory());
    }
}
