/*
 * Money-transfer web screen on BaseMailActivity whose only own member is the CookieKitFactory
 * field that AttachMoneyActivity_MembersInjector fills.
 */
package ru.pelraro.ui.webview;

import javax.inject.Inject;

import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.webcomponent.CookieKitFactory;

/**
 * The web screen that attaches a money transfer to a mail. Only the Hilt component names it, so it
 * holds just the fields the component injects.
 */
public class AttachMoneyActivity extends BaseMailActivity {

    @Inject
    CookieKitFactory cookieKitFactory;
}
