/*
 * Subclasses supply the class key through the constructor and the instance through createService,
 * and setUp joins the two in a single registration.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.utils.Locator;

/**
 * A set-up that creates one service of the app and registers it in the {@link Locator} under its
 * class, so that {@code Locator.from(context).locate(type)} finds it from then on.
 */
public abstract class SetUpService<T> implements SetUp {

    private final Class<T> serviceClass;

    protected SetUpService(Class<T> serviceClass) {
        this.serviceClass = serviceClass;
    }

    @Override
    public void setUp(MailApplication application) {
        // createService runs eagerly inside setUp, so any exception it throws leaves setUp, and
        // every call to setUp builds and registers a fresh instance.
        Locator.from(application).register(serviceClass, createService(application));
    }

    public abstract T createService(MailApplication application);
}
