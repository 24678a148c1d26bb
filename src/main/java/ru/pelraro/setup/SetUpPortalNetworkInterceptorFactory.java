/*
 * Implements SetUp directly with an empty setUp, so no interceptor factory is created or
 * registered.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the factory of the portal's network interceptors: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpPortalNetworkInterceptorFactory implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
