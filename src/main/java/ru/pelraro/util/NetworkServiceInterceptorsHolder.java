package ru.pelraro.util;

/**
 * Holds the interceptors of the app's network services; the network service factory is made with
 * it. One instance for the app.
 */
public class NetworkServiceInterceptorsHolder {
}
