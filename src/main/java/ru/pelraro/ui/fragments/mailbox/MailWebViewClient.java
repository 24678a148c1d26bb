/*
 * Controls the web view of a mail body. Every navigation becomes an ACTION_VIEW intent for other
 * apps, so the web view itself never follows a link. Each cid: resource request is answered from
 * the local file of the matching inline attachment when there is one; otherwise it gets the
 * default handling. A failure of the main document is reported through the callback.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.regex.Pattern;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.util.log.Log;

/**
 * The web view client of a mail body: links open outside the mail, {@code cid:} images come from
 * the mail's inline attachments, and a failed AMP body is reported.
 */
public class MailWebViewClient extends WebViewClient {
    private static final Log LOG = Log.getLog(MailWebViewClient.class);

    /**
     * The links of a body that point at its own inline attachments.
     */
    public static final Pattern SPECIAL_URL_PATTERN = Pattern.compile("^cid:.+");

    /**
     * Told when the AMP body failed to load.
     */
    public interface AMPCallback {
        void onAmpError();
    }

    private final Context context;
    private final MessageContentInlineAttachProvider inlineAttachProvider;
    private final AMPCallback ampCallback;

    public MailWebViewClient(Context context, MessageContentInlineAttachProvider inlineAttachProvider, AMPCallback ampCallback) {
        this.context = context;
        this.inlineAttachProvider = inlineAttachProvider;
        this.ampCallback = ampCallback;
    }

    /**
     * The address a link leads to: the target of a redirect link ({@code ...?url=target}), or the
     * link itself.
     */
    @Nullable
    public static String extractUrl(@Nullable String url) {
        // A static helper that does not use the client; null in gives null out.
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        // Opaque URIs such as mailto links have no query to read and come back unchanged; a
        // hierarchical link whose query holds url=T yields the decoded T.
        String target = uri.isHierarchical() ? uri.getQueryParameter("url") : null;
        return target != null ? target : url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // FLAG_ACTIVITY_NEW_TASK is added because the stored context need not be an activity, and
        // Android requires the flag when starting from a context that is not one.
        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LOG.w("No app opens " + request.getUrl(), e);
        }
        // Always true, so the web view stays on the current body even when no app could open the
        // link.
        return true;
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (SPECIAL_URL_PATTERN.matcher(url).matches()) {
            // Drops the cid: prefix and looks the attachment up by the rest of the URL.
            Attach attach = inlineAttachProvider.findInlineAttach(url.substring("cid:".length()));
            if (attach != null && attach.getUri() != null) {
                try {
                    // The encoding is left null; the attachment's content type is passed as the
                    // MIME type, and its URI is turned into a file path to open.
                    return new WebResourceResponse(attach.getContentType(), null,
                            new FileInputStream(Uri.parse(attach.getUri()).getPath()));
                } catch (FileNotFoundException e) {
                    // An attachment with no local file falls through to the default handling
                    // below.
                    LOG.w("Inline attachment is not downloaded: " + url, e);
                }
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors of sub-resources, such as a broken image, are ignored; only a failure of the main
        // document reaches the callback.
        if (request.isForMainFrame()) {
            ampCallback.onAmpError();
        }
    }
}
