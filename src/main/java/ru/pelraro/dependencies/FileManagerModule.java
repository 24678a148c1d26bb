/*
 * Provides FileManagerAnalytic as a singleton wrapped around the MailAnalytics binding.
 */
package ru.pelraro.dependencies;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.filemanager.FileManagerAnalytic;

/**
 * The analytics of the file browser.
 */
@Module
@InstallIn(SingletonComponent.class)
public class FileManagerModule {

    /**
     * This is an instance method, unlike the static providers in the other modules, so its factory
     * needs a FileManagerModule object to call it on.
     */
    @Provides
    @Singleton
    public FileManagerAnalytic provideFileManagerAnalytic(MailAnalytics mailAnalytics) {
        return new FileManagerAnalytic(mailAnalytics);
    }
}
