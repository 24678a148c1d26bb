/*
 * Supplies MailFeatureProvider, built from the application Context and a DataManager by the static
 * AuthViewModelModule method. get() resolves the context first and the data manager second, then
 * the static method rejects a null with NullPointerException. No state is kept between calls. The
 * empty scope metadata marks the binding unscoped, so each VK binding interactor that needs it
 * gets a separate instance.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.util.feature.MailFeatureProvider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AuthViewModelModule_ProvideMailFeatureProviderFactory implements Factory<MailFeatureProvider> {
    private final Provider<Context> contextProvider;
    private final Provider<DataManager> dataManagerProvider;

    public AuthViewModelModule_ProvideMailFeatureProviderFactory(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public MailFeatureProvider get() {
        return provideMailFeatureProvider(contextProvider.get(), dataManagerProvider.get());
    }

    public static AuthViewModelModule_ProvideMailFeatureProviderFactory create(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
        return new AuthViewModelModule_ProvideMailFeatureProviderFactory(contextProvider, dataManagerProvider);
    }

    /**
     * Usable without a factory when both arguments are already available.
     */
    public static MailFeatureProvider provideMailFeatureProvider(Context context, DataManager dataManager) {
        return Preconditions.checkNotNullFromProvides(AuthViewModelModule.provideMailFeatureProvider(context, dataManager));
    }
}
