/*
 * Supplies ChildTabInteractor from the static AuthViewModelModule.provideChildRegTabInteractor, so
 * no module instance is needed. get() resolves the DataManager provider and then the
 * InteractorAnalyticsProvider provider. The static method builds the interactor and throws
 * NullPointerException if the module returns null.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.regtabs.childtab.ChildTabInteractor;
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider;

/**
 * Empty scope metadata means the binding is unscoped: every get() builds a new interactor from
 * whatever its two providers return at that moment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthViewModelModule_ProvideChildRegTabInteractorFactory implements Factory<ChildTabInteractor> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<InteractorAnalyticsProvider> analyticsProvider;

    public AuthViewModelModule_ProvideChildRegTabInteractorFactory(Provider<DataManager> dataManagerProvider,
                                                                   Provider<InteractorAnalyticsProvider> analyticsProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public ChildTabInteractor get() {
        return provideChildRegTabInteractor(this.dataManagerProvider.get(), this.analyticsProvider.get());
    }

    public static AuthViewModelModule_ProvideChildRegTabInteractorFactory create(Provider<DataManager> dataManagerProvider,
                                                                                 Provider<InteractorAnalyticsProvider> analyticsProvider) {
        return new AuthViewModelModule_ProvideChildRegTabInteractorFactory(dataManagerProvider, analyticsProvider);
    }

    public static ChildTabInteractor provideChildRegTabInteractor(DataManager dataManager, InteractorAnalyticsProvider analyticsProvider) {
        // Static entry point for callers that already hold both dependencies and want the same
        // null check without a factory.
        return Preconditions.checkNotNullFromProvides(AuthViewModelModule.provideChildRegTabInteractor(dataManager, analyticsProvider));
    }
}
