/*
 * Creates a TlsManager with no arguments during set-up and registers it eagerly in the Locator
 * under its own class.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.tls.TlsManager;

/**
 * Registers the TLS manager that the network service factory is made with.
 */
class SetUpSSL extends SetUpService<TlsManager> {

    SetUpSSL() {
        super(TlsManager.class);
    }

    @Override
    public TlsManager createService(MailApplication application) {
        return new TlsManager();
    }
}
