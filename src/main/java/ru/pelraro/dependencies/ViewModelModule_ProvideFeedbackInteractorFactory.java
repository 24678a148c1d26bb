/*
 * Supplies a FeedbackInteractor to Dagger by taking a DataManager, an SSLCertificatesManager and a
 * ConfigurationRepository from their providers and handing them to
 * ViewModelModule.provideFeedbackInteractor. The path runs from get(), through the static
 * provideFeedbackInteractor, to the module method. The module method's result is null-checked
 * before it is returned. No instance is cached here, so each get() call builds a new interactor.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.mailbox.newmail.feedback.FeedbackInteractor;
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvideFeedbackInteractorFactory implements Factory<FeedbackInteractor> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SSLCertificatesManager> sslCertificatesManagerProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    public ViewModelModule_ProvideFeedbackInteractorFactory(Provider<DataManager> dataManagerProvider, Provider<SSLCertificatesManager> sslCertificatesManagerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.sslCertificatesManagerProvider = sslCertificatesManagerProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
    }

    @Override
    public FeedbackInteractor get() {
        // Java evaluates the arguments left to right, so the three providers are always asked in
        // this order: data manager, certificates manager, then configuration repository.
        return provideFeedbackInteractor(dataManagerProvider.get(), sslCertificatesManagerProvider.get(), configurationRepositoryProvider.get());
    }

    public static ViewModelModule_ProvideFeedbackInteractorFactory create(Provider<DataManager> dataManagerProvider, Provider<SSLCertificatesManager> sslCertificatesManagerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
        return new ViewModelModule_ProvideFeedbackInteractorFactory(dataManagerProvider, sslCertificatesManagerProvider, configurationRepositoryProvider);
    }

    public static FeedbackInteractor provideFeedbackInteractor(DataManager dataManager, SSLCertificatesManager sslCertificatesManager, ConfigurationRepository configurationRepository) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a null interactor never reaches the caller.
        return Preconditions.checkNotNullFromProvides(ViewModelModule.provideFeedbackInteractor(dataManager, sslCertificatesManager, configurationRepository));
    }
}
