/*
 * Supplies FileManagerAnalytic by calling provideFileManagerAnalytic on a FileManagerModule
 * instance with the resolved MailAnalytics. Because the module method is not static, the factory
 * holds the module object alongside the MailAnalytics provider, and create() requires both.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAnalytics;
import ru.pelraro.filemanager.FileManagerAnalytic;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FileManagerModule_ProvideFileManagerAnalyticFactory implements Factory<FileManagerAnalytic> {
    /**
     * The module object the provide method is invoked on; it is used directly, not through a
     * Provider.
     */
    private final FileManagerModule module;
    private final Provider<MailAnalytics> mailAnalyticsProvider;

    public FileManagerModule_ProvideFileManagerAnalyticFactory(FileManagerModule module, Provider<MailAnalytics> mailAnalyticsProvider) {
        this.module = module;
        this.mailAnalyticsProvider = mailAnalyticsProvider;
    }

    @Override
    public FileManagerAnalytic get() {
        return provideFileManagerAnalytic(module, mailAnalyticsProvider.get());
    }

    public static FileManagerModule_ProvideFileManagerAnalyticFactory create(FileManagerModule module, Provider<MailAnalytics> mailAnalyticsProvider) {
        return new FileManagerModule_ProvideFileManagerAnalyticFactory(module, mailAnalyticsProvider);
    }

    /**
     * Takes the module as an explicit receiver, so code holding a module and a MailAnalytics can
     * build the analytic without a factory. A null result throws NullPointerException.
     */
    public static FileManagerAnalytic provideFileManagerAnalytic(FileManagerModule instance, MailAnalytics mailAnalytics) {
        return Preconditions.checkNotNullFromProvides(instance.provideFileManagerAnalytic(mailAnalytics));
    }
}
