/*
 * Declares three application-wide bindings for the web view screens: an SSLCertificatesManager
 * built on the application context, a CookieKitFactory and a MessageContainer. Each is marked
 * Singleton, so one instance is shared per SingletonComponent.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import ru.pelraro.ui.webview.MessageContainer;
import ru.pelraro.webcomponent.CookieKitFactory;
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager;

/**
 * What the web view screens share.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class WebModule {

    private WebModule() {
    }

    @Provides
    @Singleton
    public static SSLCertificatesManager provideSSLCertificatesManager(@ApplicationContext Context context) {
        // The ApplicationContext qualifier on the parameter means the manager is built on the
        // application context, not on a screen's context.
        return new SSLCertificatesManager(context);
    }

    @Provides
    @Singleton
    public static CookieKitFactory provideCookieKitFactory() {
        return new CookieKitFactory();
    }

    @Provides
    @Singleton
    public static MessageContainer provideMessageContainer() {
        return new MessageContainer();
    }
}
