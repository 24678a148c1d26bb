package ru.pelraro.logic.tls;

/**
 * The TLS set-up of the app's connections, which the network service factory is made with; the
 * connections use the platform's TLS, so it holds nothing of its own. The app's instance is in the
 * Locator.
 */
public class TlsManager {
}
