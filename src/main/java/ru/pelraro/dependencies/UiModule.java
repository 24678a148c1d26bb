/*
 * Gives the singleton component one MailItemUiEventSender, built from the application context and
 * shared by everything that injects it.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import ru.pelraro.ui.readmail.MailItemUiEventSender;

/**
 * What the read screens share.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class UiModule {

    /**
     * Private so the module is never instantiated; its provider is static.
     */
    private UiModule() {
    }

    @Provides
    @Singleton
    public static MailItemUiEventSender provideMailItemUiEventSender(@ApplicationContext Context context) {
        return new MailItemUiEventSender(context);
    }
}
