/*
 * Supplies a PromoPlateInteractor by passing one PromoFactory, read from its provider, to
 * ViewModelModule.providePromoPlateInteractor. PromoFactory is the type that the PromoPlateFactory
 * factory in this package produces. The two bindings therefore form a chain from promo
 * dependencies and configuration down to this interactor.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ui.fragments.mailbox.promoplate.PromoFactory;
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoPlateInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvidePromoPlateInteractorFactory implements Factory<PromoPlateInteractor> {
    private final Provider<PromoFactory> promoFactoryProvider;

    public ViewModelModule_ProvidePromoPlateInteractorFactory(Provider<PromoFactory> promoFactoryProvider) {
        this.promoFactoryProvider = promoFactoryProvider;
    }

    @Override
    public PromoPlateInteractor get() {
        // Every call asks for a PromoFactory again and builds a new interactor.
        return providePromoPlateInteractor(promoFactoryProvider.get());
    }

    public static ViewModelModule_ProvidePromoPlateInteractorFactory create(Provider<PromoFactory> promoFactoryProvider) {
        return new ViewModelModule_ProvidePromoPlateInteractorFactory(promoFactoryProvider);
    }

    public static PromoPlateInteractor providePromoPlateInteractor(PromoFactory promoFactory) {
        // A null module result raises a NullPointerException.
        return Preconditions.checkNotNullFromProvides(ViewModelModule.providePromoPlateInteractor(promoFactory));
    }
}
