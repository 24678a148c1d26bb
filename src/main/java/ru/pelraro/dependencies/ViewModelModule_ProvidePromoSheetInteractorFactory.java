/*
 * Supplies a PromoSheetInteractor from a PromoSheetProviderFactory and a DataManager, passing both
 * to ViewModelModule.providePromoSheetInteractor. PromoSheetProviderFactory is the type built by
 * the factory in this package that gathers six dependencies, so this binding sits one step above
 * it. The factory stores only providers and makes a new interactor on every get().
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.mailbox.PromoSheetInteractor;
import ru.pelraro.ui.promosheet.PromoSheetProviderFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvidePromoSheetInteractorFactory implements Factory<PromoSheetInteractor> {
    private final Provider<PromoSheetProviderFactory> promoSheetProviderFactoryProvider;
    private final Provider<DataManager> dataManagerProvider;

    public ViewModelModule_ProvidePromoSheetInteractorFactory(Provider<PromoSheetProviderFactory> promoSheetProviderFactoryProvider, Provider<DataManager> dataManagerProvider) {
        this.promoSheetProviderFactoryProvider = promoSheetProviderFactoryProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public PromoSheetInteractor get() {
        // The PromoSheetProviderFactory is requested first and the DataManager second, following
        // left-to-right argument evaluation.
        return providePromoSheetInteractor(promoSheetProviderFactoryProvider.get(), dataManagerProvider.get());
    }

    public static ViewModelModule_ProvidePromoSheetInteractorFactory create(Provider<PromoSheetProviderFactory> promoSheetProviderFactoryProvider, Provider<DataManager> dataManagerProvider) {
        return new ViewModelModule_ProvidePromoSheetInteractorFactory(promoSheetProviderFactoryProvider, dataManagerProvider);
    }

    public static PromoSheetInteractor providePromoSheetInteractor(PromoSheetProviderFactory promoSheetProviderFactory, DataManager dataManager) {
        // checkNotNullFromProvides turns a null from the module method into a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(ViewModelModule.providePromoSheetInteractor(promoSheetProviderFactory, dataManager));
    }
}
