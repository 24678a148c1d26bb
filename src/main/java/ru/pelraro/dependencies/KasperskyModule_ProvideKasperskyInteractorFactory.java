/*
 * Supplies KasperskyInteractor, the only unscoped binding of its module, from seven inputs:
 * StringResolver, Navigator, the application Context, MailAppAnalytics, KasperskyPreferences,
 * ConfigurationRepository and DataManager. Every input is held as a Provider and resolved only
 * when get() runs, in the module method's parameter order.
 * KasperskyModule.provideKasperskyInteractor then builds the instance, and a null result is
 * refused. With ScopeMetadata empty and nothing here keeping the instance, each get() yields a new
 * interactor.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.kaspersky.KasperskyInteractor;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.kaspersky.KasperskyPreferences;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.utils.StringResolver;

/**
 * The empty ScopeMetadata matches the missing scope on the module method, and the
 * ApplicationContext qualifier refers to the third constructor argument.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class KasperskyModule_ProvideKasperskyInteractorFactory implements Factory<KasperskyInteractor> {
    private final Provider<StringResolver> stringResolverProvider;
    private final Provider<Navigator> navigatorProvider;
    /**
     * Supplies the Context bound under the ApplicationContext qualifier.
     */
    private final Provider<Context> contextProvider;
    private final Provider<MailAppAnalytics> analyticsProvider;
    /**
     * Yields the singleton preferences, so all interactors share one KasperskyPreferences.
     */
    private final Provider<KasperskyPreferences> preferencesProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    private final Provider<DataManager> dataManagerProvider;

    /**
     * Takes the seven providers by position; the order here, in create() and in get() must stay
     * aligned with the module method's parameters.
     */
    public KasperskyModule_ProvideKasperskyInteractorFactory(Provider<StringResolver> stringResolverProvider, Provider<Navigator> navigatorProvider, Provider<Context> contextProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<KasperskyPreferences> preferencesProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<DataManager> dataManagerProvider) {
        this.stringResolverProvider = stringResolverProvider;
        this.navigatorProvider = navigatorProvider;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public KasperskyInteractor get() {
        // If any provider throws, the later ones are not read and no interactor is built. For
        // example, a failing ConfigurationRepository leaves DataManager unresolved.
        return provideKasperskyInteractor(stringResolverProvider.get(), navigatorProvider.get(), contextProvider.get(), analyticsProvider.get(), preferencesProvider.get(), configurationRepositoryProvider.get(), dataManagerProvider.get());
    }

    public static KasperskyModule_ProvideKasperskyInteractorFactory create(Provider<StringResolver> stringResolverProvider, Provider<Navigator> navigatorProvider, Provider<Context> contextProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<KasperskyPreferences> preferencesProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<DataManager> dataManagerProvider) {
        return new KasperskyModule_ProvideKasperskyInteractorFactory(stringResolverProvider, navigatorProvider, contextProvider, analyticsProvider, preferencesProvider, configurationRepositoryProvider, dataManagerProvider);
    }

    public static KasperskyInteractor provideKasperskyInteractor(StringResolver stringResolver, Navigator navigator, Context context, MailAppAnalytics analytics, KasperskyPreferences preferences, ConfigurationRepository configurationRepository, DataManager dataManager) {
        // Throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(KasperskyModule.provideKasperskyInteractor(stringResolver, navigator, context, analytics, preferences, configurationRepository, dataManager));
    }
}
