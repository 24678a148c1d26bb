/*
 * Supplies a PromoSheetProviderFactory, the widest binding here.
 * ViewModelModule.providePromoSheetProviderFactory builds it from a DataManager, a
 * ConfigurationRepository, an AccountManagerWrapper, an application Context, a SmartSortManager
 * and PromoDependencies. The constructor only stores the six providers. get() reads all of them,
 * passes the values on and null-checks the result. Nothing is cached, so every get() call builds a
 * new PromoSheetProviderFactory.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoDependencies;
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManager;
import ru.pelraro.ui.promosheet.PromoSheetProviderFactory;

/**
 * Records that the Context dependency is qualified with ApplicationContext, so the context passed
 * in is the application one.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ViewModelModule_ProvidePromoSheetProviderFactoryFactory implements Factory<PromoSheetProviderFactory> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    private final Provider<AccountManagerWrapper> accountManagerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<SmartSortManager> smartSortManagerProvider;
    private final Provider<PromoDependencies> promoDependenciesProvider;

    /**
     * Parameter order here matches the module method's order. Swapping two providers of different
     * types would not compile, and the order also fixes the order of the lookups in get().
     */
    public ViewModelModule_ProvidePromoSheetProviderFactoryFactory(Provider<DataManager> dataManagerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<AccountManagerWrapper> accountManagerProvider, Provider<Context> contextProvider, Provider<SmartSortManager> smartSortManagerProvider, Provider<PromoDependencies> promoDependenciesProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.contextProvider = contextProvider;
        this.smartSortManagerProvider = smartSortManagerProvider;
        this.promoDependenciesProvider = promoDependenciesProvider;
    }

    @Override
    public PromoSheetProviderFactory get() {
        // All six providers are read on every call, left to right from dataManager to
        // promoDependencies, even when the same values were read on an earlier call.
        return providePromoSheetProviderFactory(dataManagerProvider.get(), configurationRepositoryProvider.get(), accountManagerProvider.get(), contextProvider.get(), smartSortManagerProvider.get(), promoDependenciesProvider.get());
    }

    public static ViewModelModule_ProvidePromoSheetProviderFactoryFactory create(Provider<DataManager> dataManagerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<AccountManagerWrapper> accountManagerProvider, Provider<Context> contextProvider, Provider<SmartSortManager> smartSortManagerProvider, Provider<PromoDependencies> promoDependenciesProvider) {
        return new ViewModelModule_ProvidePromoSheetProviderFactoryFactory(dataManagerProvider, configurationRepositoryProvider, accountManagerProvider, contextProvider, smartSortManagerProvider, promoDependenciesProvider);
    }

    public static PromoSheetProviderFactory providePromoSheetProviderFactory(DataManager dataManager, ConfigurationRepository configurationRepository, AccountManagerWrapper accountManager, Context context, SmartSortManager smartSortManager, PromoDependencies promoDependencies) {
        // A null result from the module method raises a NullPointerException here instead of
        // reaching any consumer.
        return Preconditions.checkNotNullFromProvides(ViewModelModule.providePromoSheetProviderFactory(dataManager, configurationRepository, accountManager, context, smartSortManager, promoDependencies));
    }
}
