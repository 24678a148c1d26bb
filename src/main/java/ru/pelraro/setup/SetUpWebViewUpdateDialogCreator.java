/*
 * Supplies the WebViewUpdateDialogCreator through SetUpService, with its class as the type it is
 * registered under.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.utils.safeutils.WebViewUpdateDialogCreator;

/**
 * Registers the creator of the dialog that asks to update the system WebView.
 */
class SetUpWebViewUpdateDialogCreator extends SetUpService<WebViewUpdateDialogCreator> {

    SetUpWebViewUpdateDialogCreator() {
        super(WebViewUpdateDialogCreator.class);
    }

    @Override
    public WebViewUpdateDialogCreator createService(MailApplication application) {
        // Made with no arguments; the application passed in is not needed to build it.
        return new WebViewUpdateDialogCreator();
    }
}
