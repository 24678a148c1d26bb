/*
 * Provides ConfigurationRepository. Each get() takes the application context from its provider and
 * hands it to BaseModule.Companion.provideConfigurationRepository, which calls
 * ConfigurationRepository.from(context). checkNotNullFromProvides then throws if that call returns
 * null.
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

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideConfigurationRepositoryFactory implements Factory<ConfigurationRepository> {
    private final Provider<Context> contextProvider;

    public BaseModule_ProvideConfigurationRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ConfigurationRepository get() {
        return provideConfigurationRepository(contextProvider.get());
    }

    public static BaseModule_ProvideConfigurationRepositoryFactory create(Provider<Context> contextProvider) {
        return new BaseModule_ProvideConfigurationRepositoryFactory(contextProvider);
    }

    public static ConfigurationRepository provideConfigurationRepository(Context context) {
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideConfigurationRepository(context));
    }
}
