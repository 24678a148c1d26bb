/*
 * Static providers installed in Hilt's ViewModelComponent. No method carries a scope, so each
 * request builds a new object. UrlProvider feeds CredentialsExchanger, which together with the
 * application context and MiniappAnalytics feeds VkAuthInteractor.
 */
package ru.pelraro.miniapp.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.qualifiers.ApplicationContext;

import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;
import ru.pelraro.credentialsexchanger.data.network.urlprovider.UrlProvider;
import ru.pelraro.miniapp.MiniappAnalytics;
import ru.pelraro.miniapp.interaction.VkAuthInteractor;
import ru.pelraro.miniapp.interaction.VkMiniappInteractor;

/**
 * What the mini app view models work with.
 */
@Module
@InstallIn(ViewModelComponent.class)
public final class MiniappModule {

    /**
     * Only the static provider methods are used, so no module instance is ever needed.
     */
    private MiniappModule() {
    }

    @Provides
    public static UrlProvider provideUrlProvider(@ApplicationContext Context context) {
        return new UrlProvider(context);
    }

    /**
     * The mini apps' exchanger, on their url provider.
     */
    @Provides
    public static CredentialsExchanger provideCredentialsExchanger(UrlProvider urlProvider) {
        return new CredentialsExchanger(urlProvider);
    }

    @Provides
    public static VkAuthInteractor provideVkAuthInteractor(@ApplicationContext Context context,
                                                           CredentialsExchanger credentialsExchanger,
                                                           MiniappAnalytics miniappAnalytics) {
        return new VkAuthInteractor(context, credentialsExchanger, miniappAnalytics);
    }

    @Provides
    public static VkMiniappInteractor provideVkMiniappInteractor() {
        return new VkMiniappInteractor();
    }
}
