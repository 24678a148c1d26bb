/*
 * Redeclares analytics, which hides BaseLoginScreenFragment's field; each field is filled by the
 * injector of its own class.
 */
package ru.pelraro.auth;

import javax.inject.Inject;

/**
 * The sign-in screen fragment. Only the Hilt component names it, so it holds just the fields the
 * component injects.
 */
public class LoginScreenFragment extends BaseLoginScreenFragment {

    @Inject
    Analytics analytics;
}
