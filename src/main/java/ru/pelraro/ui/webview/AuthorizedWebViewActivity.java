/*
 * Authorized web screen on BaseMailActivity with a CookieKitFactory field; ChangePasswordActivity
 * and MessageAuthorizedWebViewActivity inherit that field.
 */
package ru.pelraro.ui.webview;

import javax.inject.Inject;

import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.webcomponent.CookieKitFactory;

/**
 * A web screen opened with the account's authorization. Only the Hilt component names it, so it
 * holds just the fields the component injects.
 */
public class AuthorizedWebViewActivity extends BaseMailActivity {

    @Inject
    CookieKitFactory cookieKitFactory;
}
