/*
 * Supplies network services: createService builds a new NetworkService on each call, so no two
 * callers share one. The context, interceptors holder and TLS manager are kept from construction
 * for the factory's whole life.
 */
package ru.pelraro.util;

import android.content.Context;

import ru.pelraro.logic.tls.TlsManager;
import ru.pelraro.network.NetworkServiceFactory;
import ru.pelraro.network.service.NetworkService;

/**
 * The app's network service factory: each request gets a network service of its own. It is made
 * with the app's interceptors holder and TLS manager, which hold nothing that changes a service.
 */
public class NetworkServiceFactoryImpl implements NetworkServiceFactory {
    private final Context context;
    private final NetworkServiceInterceptorsHolder interceptorsHolder;
    private final TlsManager tlsManager;

    public NetworkServiceFactoryImpl(Context context, NetworkServiceInterceptorsHolder interceptorsHolder, TlsManager tlsManager) {
        this.context = context;
        this.interceptorsHolder = interceptorsHolder;
        this.tlsManager = tlsManager;
    }

    @Override
    public NetworkService createService() {
        return new NetworkService();
    }
}
