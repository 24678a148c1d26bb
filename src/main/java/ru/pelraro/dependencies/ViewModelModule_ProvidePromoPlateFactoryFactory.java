/*
 * Supplies a PromoFactory, which ViewModelModule.providePromoPlateFactory builds from
 * PromoDependencies and a ConfigurationRepository. PromoFactory is also the type that the
 * PromoPlateInteractor factory in this package consumes through its provider. The constructor only
 * stores the two providers. Each get() builds a new PromoFactory, and nothing is cached.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoDependencies;
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvidePromoPlateFactoryFactory implements Factory<PromoFactory> {
    private final Provider<PromoDependencies> promoDependenciesProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    public ViewModelModule_ProvidePromoPlateFactoryFactory(Provider<PromoDependencies> promoDependenciesProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
        this.promoDependenciesProvider = promoDependenciesProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
    }

    @Override
    public PromoFactory get() {
        // The promo dependencies are requested before the configuration repository, in argument
        // order.
        return providePromoPlateFactory(promoDependenciesProvider.get(), configurationRepositoryProvider.get());
    }

    public static ViewModelModule_ProvidePromoPlateFactoryFactory create(Provider<PromoDependencies> promoDependenciesProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
        return new ViewModelModule_ProvidePromoPlateFactoryFactory(promoDependenciesProvider, configurationRepositoryProvider);
    }

    public static PromoFactory providePromoPlateFactory(PromoDependencies promoDependencies, ConfigurationRepository configurationRepository) {
        // A null PromoFactory from the module method fails fast with a NullPointerException rather
        // than reaching any consumer.
        return Preconditions.checkNotNullFromProvides(ViewModelModule.providePromoPlateFactory(promoDependencies, configurationRepository));
    }
}
