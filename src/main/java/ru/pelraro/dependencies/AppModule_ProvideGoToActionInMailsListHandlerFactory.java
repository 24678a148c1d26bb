/*
 * Builds the GoToActionInMailsListHandler from the configuration repository and the Navigator.
 * get() resolves the configuration provider first and the navigator second, then passes both to
 * provideGoToActionInMailsListHandler. That method calls the AppModule companion and turns a null
 * result into a NullPointerException.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler;
import ru.pelraro.logic.navigation.Navigator;

/**
 * Singleton scope appears only as metadata; this class stores no handler, so repeated get() calls
 * construct separate handlers.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideGoToActionInMailsListHandlerFactory implements Factory<GoToActionInMailsListHandler> {
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    private final Provider<Navigator> navigatorProvider;

    /**
     * Neither provider is called here, so construction cannot fail on a missing dependency; that
     * only surfaces in get().
     */
    public AppModule_ProvideGoToActionInMailsListHandlerFactory(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<Navigator> navigatorProvider) {
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public GoToActionInMailsListHandler get() {
        return provideGoToActionInMailsListHandler(configurationRepositoryProvider.get(), navigatorProvider.get());
    }

    public static AppModule_ProvideGoToActionInMailsListHandlerFactory create(Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<Navigator> navigatorProvider) {
        return new AppModule_ProvideGoToActionInMailsListHandlerFactory(configurationRepositoryProvider, navigatorProvider);
    }

    /**
     * Usable without providers when both dependencies are already at hand; the same null check
     * still applies.
     */
    public static GoToActionInMailsListHandler provideGoToActionInMailsListHandler(ConfigurationRepository configurationRepository, Navigator navigator) {
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideGoToActionInMailsListHandler(configurationRepository, navigator));
    }
}
