/*
 * Declares its own injected analytics field, package-private so its members injector can set it.
 */
package ru.pelraro.registration.ui;

import javax.inject.Inject;

import ru.pelraro.auth.Analytics;

/**
 * The screen that confirms a registration. Only the Hilt component names it, so it holds just the
 * fields the component injects.
 */
public class ConfirmationActivity extends BaseRegistrationConfirmActivity {

    @Inject
    Analytics analytics;
}
