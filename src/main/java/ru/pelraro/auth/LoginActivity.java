/*
 * Redeclares analytics, which hides the base-class field; both fields are injected, each by the
 * injector of its own class.
 */
package ru.pelraro.auth;

import javax.inject.Inject;

/**
 * The sign-in screen. Only the Hilt component names it, so it holds just the fields the component
 * injects.
 */
public class LoginActivity extends BaseAuthActivity {

    @Inject
    Analytics analytics;
}
