/*
 * Adds an injected analytics field to the auth base activity; the field is package-private so the
 * members injector in this package can set it.
 */
package ru.pelraro.registration.ui;

import javax.inject.Inject;

import ru.pelraro.auth.Analytics;
import ru.pelraro.auth.BaseAuthActivity;

/**
 * Base of the screens that confirm a registration. Only the Hilt component names it, so it holds
 * just the fields the component injects.
 */
public abstract class BaseRegistrationConfirmActivity extends BaseAuthActivity {

    @Inject
    Analytics analytics;
}
