/*
 * Supplies ParentChoiceInteractor, keyed by its concrete class, from the static
 * AuthViewModelModule method using a DataManager and an InteractorAnalyticsProvider. get()
 * resolves both providers in parameter order and hands the values over. The static method throws
 * NullPointerException on a null result.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceInteractor;
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider;

/**
 * Empty scope metadata means each get() builds a new interactor. The analytics helper it receives
 * is also new, because that binding is unscoped too.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthViewModelModule_ProvideParentChoiceInteractorFactory implements Factory<ParentChoiceInteractor> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<InteractorAnalyticsProvider> analyticsProviderProvider;

    public AuthViewModelModule_ProvideParentChoiceInteractorFactory(Provider<DataManager> dataManagerProvider, Provider<InteractorAnalyticsProvider> analyticsProviderProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.analyticsProviderProvider = analyticsProviderProvider;
    }

    @Override
    public ParentChoiceInteractor get() {
        return provideParentChoiceInteractor(dataManagerProvider.get(), analyticsProviderProvider.get());
    }

    public static AuthViewModelModule_ProvideParentChoiceInteractorFactory create(Provider<DataManager> dataManagerProvider, Provider<InteractorAnalyticsProvider> analyticsProviderProvider) {
        return new AuthViewModelModule_ProvideParentChoiceInteractorFactory(dataManagerProvider, analyticsProviderProvider);
    }

    public static ParentChoiceInteractor provideParentChoiceInteractor(DataManager dataManager, InteractorAnalyticsProvider analyticsProvider) {
        // The same null guard applies when this static method is called directly.
        return Preconditions.checkNotNullFromProvides(AuthViewModelModule.provideParentChoiceInteractor(dataManager, analyticsProvider));
    }
}
