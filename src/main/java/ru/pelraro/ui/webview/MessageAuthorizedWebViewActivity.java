/*
 * Authorized web screen that adds a MessageContainer field, filled by its own injector, to the
 * inherited factory field.
 */
package ru.pelraro.ui.webview;

import javax.inject.Inject;

/**
 * An authorized web screen opened from a mail. Only the Hilt component names it, so it holds just
 * the fields the component injects.
 */
public class MessageAuthorizedWebViewActivity extends AuthorizedWebViewActivity {

    @Inject
    MessageContainer messageContainer;
}
