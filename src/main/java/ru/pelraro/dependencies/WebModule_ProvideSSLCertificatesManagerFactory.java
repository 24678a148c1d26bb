/*
 * Supplies an SSLCertificatesManager by reading a Context from its provider and passing it to
 * WebModule.provideSSLCertificatesManager. The same manager type is also an input of the
 * FeedbackInteractor factory in this package.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.webcomponent.ssl.SSLCertificatesManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class WebModule_ProvideSSLCertificatesManagerFactory implements Factory<SSLCertificatesManager> {
    private final Provider<Context> contextProvider;

    public WebModule_ProvideSSLCertificatesManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SSLCertificatesManager get() {
        // This factory keeps no instance, so each get() builds a new manager despite the Singleton
        // scope metadata.
        return provideSSLCertificatesManager(contextProvider.get());
    }

    public static WebModule_ProvideSSLCertificatesManagerFactory create(Provider<Context> contextProvider) {
        return new WebModule_ProvideSSLCertificatesManagerFactory(contextProvider);
    }

    public static SSLCertificatesManager provideSSLCertificatesManager(Context context) {
        return Preconditions.checkNotNullFromProvides(WebModule.provideSSLCertificatesManager(context));
    }
}
