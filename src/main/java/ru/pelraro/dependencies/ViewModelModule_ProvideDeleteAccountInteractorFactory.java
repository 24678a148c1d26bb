/*
 * Builds a DeleteAccountInteractor from three inputs. get() reads the DataManager, NetworkManager
 * and MailAppAnalytics providers and passes their values to the static
 * provideDeleteAccountInteractor, which calls the ViewModelModule method and throws if it returns
 * null. The binding is unscoped, so no interactor is kept between calls.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.NetworkManager;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvideDeleteAccountInteractorFactory implements Factory<DeleteAccountInteractor> {
    /**
     * There is one provider for each module-method parameter, in the same order; none is
     * qualified, as the empty qualifier metadata records.
     */
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<MailAppAnalytics> analyticsProvider;

    public ViewModelModule_ProvideDeleteAccountInteractorFactory(Provider<DataManager> dataManagerProvider, Provider<NetworkManager> networkManagerProvider, Provider<MailAppAnalytics> analyticsProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public DeleteAccountInteractor get() {
        // All three providers are read again on every call, so each interactor gets whatever those
        // providers hand out at that moment.
        return provideDeleteAccountInteractor(dataManagerProvider.get(), networkManagerProvider.get(), analyticsProvider.get());
    }

    public static ViewModelModule_ProvideDeleteAccountInteractorFactory create(Provider<DataManager> dataManagerProvider, Provider<NetworkManager> networkManagerProvider, Provider<MailAppAnalytics> analyticsProvider) {
        return new ViewModelModule_ProvideDeleteAccountInteractorFactory(dataManagerProvider, networkManagerProvider, analyticsProvider);
    }

    public static DeleteAccountInteractor provideDeleteAccountInteractor(DataManager dataManager, NetworkManager networkManager, MailAppAnalytics analytics) {
        // The null check throws rather than letting a null reach a view model.
        return Preconditions.checkNotNullFromProvides(ViewModelModule.provideDeleteAccountInteractor(dataManager, networkManager, analytics));
    }
}
