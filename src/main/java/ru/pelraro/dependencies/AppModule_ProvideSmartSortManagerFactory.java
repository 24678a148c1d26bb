/*
 * Builds the SmartSortManager from the application Context and the configuration repository.
 * create() and the constructor only store the providers. get() resolves the context first and the
 * repository second, then passes both to provideSmartSortManager. That method calls the AppModule
 * companion and throws on a null result.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManager;

/**
 * The metadata records singleton scope and the ApplicationContext qualifier for the context
 * argument; this class still returns a new manager on each get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideSmartSortManagerFactory implements Factory<SmartSortManager> {
    private final Provider<Context> contextProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    public AppModule_ProvideSmartSortManagerFactory(Provider<Context> contextProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
    }

    @Override
    public SmartSortManager get() {
        return provideSmartSortManager(contextProvider.get(), configurationRepositoryProvider.get());
    }

    public static AppModule_ProvideSmartSortManagerFactory create(Provider<Context> contextProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
        return new AppModule_ProvideSmartSortManagerFactory(contextProvider, configurationRepositoryProvider);
    }

    public static SmartSortManager provideSmartSortManager(Context context, ConfigurationRepository configurationRepository) {
        // Callable directly with ready objects, which bypasses the providers but not the null
        // check.
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideSmartSortManager(context, configurationRepository));
    }
}
