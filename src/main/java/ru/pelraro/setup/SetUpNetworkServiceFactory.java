/*
 * Supplies a NetworkServiceFactoryImpl built from the application, the interceptors holder from
 * NetworkInterceptorsHolderProvider and the TlsManager the Locator returns. Both dependencies are
 * fetched each time createService runs and passed straight to the constructor.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.dependencies.NetworkInterceptorsHolderProvider;
import ru.pelraro.logic.tls.TlsManager;
import ru.pelraro.network.NetworkServiceFactory;
import ru.pelraro.util.NetworkServiceFactoryImpl;
import ru.pelraro.util.NetworkServiceInterceptorsHolder;
import ru.pelraro.utils.Locator;

public class SetUpNetworkServiceFactory extends SetUpService<NetworkServiceFactory> {
    @Override
    public NetworkServiceFactory createService(MailApplication application) {
        NetworkServiceInterceptorsHolder interceptorsHolder = NetworkInterceptorsHolderProvider.getInterceptorsHolder(application);
        TlsManager tlsManager = Locator.locate(application, TlsManager.class);
        return new NetworkServiceFactoryImpl(application, interceptorsHolder, tlsManager);
    }

    SetUpNetworkServiceFactory() {
        super(NetworkServiceFactory.class);
    }
}
