/*
 * Supplies TabDefaultRegInteractor, keyed by the concrete class, from the static module method.
 * get() resolves the IsAgeBelow14UseCase provider once and passes the value on, and the static
 * method rejects a null result with NullPointerException. Empty scope metadata marks the binding
 * as unscoped, so each get() builds a new interactor.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ui.fragments.regtabs.childtab.IsAgeBelow14UseCase;
import ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthViewModelModule_ProvideDefaultRegTabInteractorFactory implements Factory<TabDefaultRegInteractor> {
    private final Provider<IsAgeBelow14UseCase> isAgeBelow14UseCaseProvider;

    public AuthViewModelModule_ProvideDefaultRegTabInteractorFactory(Provider<IsAgeBelow14UseCase> isAgeBelow14UseCaseProvider) {
        this.isAgeBelow14UseCaseProvider = isAgeBelow14UseCaseProvider;
    }

    @Override
    public TabDefaultRegInteractor get() {
        // The use case is requested on every call, so its own binding decides whether callers
        // share one instance.
        return provideDefaultRegTabInteractor(isAgeBelow14UseCaseProvider.get());
    }

    public static AuthViewModelModule_ProvideDefaultRegTabInteractorFactory create(Provider<IsAgeBelow14UseCase> isAgeBelow14UseCaseProvider) {
        return new AuthViewModelModule_ProvideDefaultRegTabInteractorFactory(isAgeBelow14UseCaseProvider);
    }

    public static TabDefaultRegInteractor provideDefaultRegTabInteractor(IsAgeBelow14UseCase isAgeBelow14UseCase) {
        return Preconditions.checkNotNullFromProvides(AuthViewModelModule.provideDefaultRegTabInteractor(isAgeBelow14UseCase));
    }
}
