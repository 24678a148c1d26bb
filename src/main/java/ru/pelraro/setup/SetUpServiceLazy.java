/*
 * Subclasses supply the class key and createService, while setUp registers only a supplier that
 * calls it.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.utils.Locator;

/**
 * A set-up that registers one service of the app in the {@link Locator} under its class without
 * creating it: the service is created on its first lookup, and kept from then on.
 */
public abstract class SetUpServiceLazy<T> implements SetUp {

    private final Class<T> serviceClass;

    protected SetUpServiceLazy(Class<T> serviceClass) {
        this.serviceClass = serviceClass;
    }

    @Override
    public void setUp(MailApplication application) {
        // setUp itself never calls createService. The lambda captures the application, so the
        // service is built with it whenever the Locator invokes the supplier, and a failure in
        // createService appears at that point rather than during set-up.
        Locator.from(application).registerLazy(serviceClass, () -> createService(application));
    }

    public abstract T createService(MailApplication application);
}
