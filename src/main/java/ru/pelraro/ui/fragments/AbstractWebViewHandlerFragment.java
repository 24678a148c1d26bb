/*
 * Base for fragments that render mail HTML in a WebView. A subclass first hands its WebView and
 * content helpers to setupWebViewContent, which stores the view and installs a MailWebViewClient.
 * After that, loadHtmlContent, handleBackPressed and performSubmit act on the stored view, and
 * each does nothing while none is set. A failure from either error hook logs a warning and
 * navigates through the injected deeplink interactor to the web view update screen.
 */
package ru.pelraro.ui.fragments;

import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.deeplink.DeeplinkInteractor;
import ru.pelraro.deeplink.InternalDeeplinkNavigation;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore;
import ru.pelraro.ui.fragments.mailbox.MailWebViewClient;
import ru.pelraro.ui.fragments.mailbox.MessageContentInlineAttachProvider;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.util.log.Log;

/**
 * Base of the fragments that show a mail in a web view: it sets the web view up for the mail's
 * content, loads the HTML into it and handles a web view that fails.
 */
public abstract class AbstractWebViewHandlerFragment extends AbstractAccessFragmentCore {
    private static final Log LOG = Log.getLog(AbstractWebViewHandlerFragment.class);
    private static final String MIME_TYPE = "text/html";
    private static final String ENCODING = "utf-8";

    @Inject
    DeeplinkInteractor deeplinkInteractor;

    /**
     * Null until setupWebViewContent runs, and every method that uses it checks for null first.
     */
    @Nullable
    private WebView webView;

    /**
     * Makes the web view show the content: its links, inline attachments and AMP errors go
     * through the mail web view client.
     */
    protected void setupWebViewContent(WebView webView, MailMessageContent content,
                                       MessageContentInlineAttachProvider inlineAttachProvider,
                                       MailWebViewClient.AMPCallback ampCallback) {
        // The view is stored so that the later load, back and submit calls reach this same view.
        this.webView = webView;
        webView.setWebViewClient(new MailWebViewClient(requireContext(), inlineAttachProvider, ampCallback));
    }

    @Nullable
    protected WebView getWebView() {
        return webView;
    }

    /**
     * Loads the HTML into the web view set up for the content.
     */
    protected void loadHtmlContent(String html) {
        if (webView != null) {
            // The base URL comes from a string resource, so relative links and resources in the
            // HTML resolve against that host; the history URL is left null.
            webView.loadDataWithBaseURL(getString(com.my.mail.R.string.webview_base_host), html, MIME_TYPE, ENCODING, null);
        }
    }

    /**
     * Images and scripts of the mail may come over plain HTTP inside the HTTPS page.
     */
    protected int getMixedContentMode() {
        // Compatibility mode lets the WebView decide which insecure subresources it still loads,
        // instead of allowing or blocking all of them; subclasses may return another mode.
        return WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
    }

    /**
     * The web view could not show the content: the system web view has to be updated.
     */
    protected void handleWebViewError() {
        LOG.w("Web view failed");
        deeplinkInteractor.navigate(InternalDeeplinkNavigation.WEBVIEW_UPDATE);
    }

    protected void onWebViewError() {
        handleWebViewError();
    }

    protected void onWebViewInitFailed() {
        handleWebViewError();
    }

    /**
     * Goes back in the web view's history; false when it has no page to go back to.
     */
    protected boolean handleBackPressed() {
        // Returning false lets the caller run its own back handling when there is no view or no
        // page history.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    protected DeeplinkInteractor getDeeplinkInteractor() {
        return deeplinkInteractor;
    }

    /**
     * The loader of the replies the mail service suggests for the mail shown.
     */
    protected FastReplyPresenter.SmartReplyLoader getSmartReplyLoader() {
        return new FastReplyPresenter.SmartReplyLoader(getDataManager());
    }

    /**
     * A form of the mail was sent from its page: the web view sends the page's form.
     */
    protected void performSubmit() {
        if (webView != null) {
            // Only the first form of the page is submitted. On a page with no forms the length
            // check ends the expression before submit is called, and the null callback means the
            // result is not reported.
            webView.evaluateJavascript("document.forms.length && document.forms[0].submit()", null);
        }
    }
}
