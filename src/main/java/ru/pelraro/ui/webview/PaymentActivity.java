/*
 * Payment web screen on BaseMailActivity with two injected fields, a CookieKitFactory and a
 * MessageContainer, both filled by PaymentActivity_MembersInjector.
 */
package ru.pelraro.ui.webview;

import javax.inject.Inject;

import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.webcomponent.CookieKitFactory;

/**
 * The web screen that pays a bill from a mail. Only the Hilt component names it, so it holds just
 * the fields the component injects.
 */
public class PaymentActivity extends BaseMailActivity {

    @Inject
    CookieKitFactory cookieKitFactory;

    @Inject
    MessageContainer messageContainer;
}
