/*
 * Loads a mail page into a new web view with the caller's client, which gets the finished page.
 * toHtml builds that page and is shared with MessagePrinter.
 */
package ru.pelraro.util.printing;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.MailMessageContent;

/**
 * Lays a mail out for a PDF document: its subject, sender and body in a web view of its own, whose
 * client takes the page once it is finished.
 */
public class PdfPrinter {
    @NonNull
    private final Context context;
    @NonNull
    private final MailMessageContent content;

    public PdfPrinter(@NonNull Context context, @NonNull MailMessageContent content) {
        this.context = context;
        this.content = content;
    }

    public void print(@NonNull WebViewClient client) {
        WebView webView = new WebView(context);
        webView.setWebViewClient(client);
        webView.loadDataWithBaseURL(null, toHtml(content), "text/html", "utf-8", null);
    }

    /**
     * The page of the mail: its subject and sender over its body.
     */
    @NonNull
    static String toHtml(@NonNull MailMessageContent content) {
        // The subject and sender are escaped because they are plain text, while the body goes in
        // as HTML; null values become empty.
        String subject = content.getSubject() == null ? "" : Html.escapeHtml(content.getSubject());
        String from = content.getFrom() == null ? "" : Html.escapeHtml(content.getFrom());
        // A null or empty body adds nothing after the sender line.
        String body = TextUtils.isEmpty(content.getFormattedBodyHtml()) ? "" : content.getFormattedBodyHtml();
        // E.g. subject Hi, sender X and body <p>y</p> give the logo image, <h2>Hi</h2>, <p>X</p>,
        // then <p>y</p>.
        return "<html><body><img src=\"print_logo.png\"/><h2>" + subject + "</h2><p>" + from + "</p>" + body + "</body></html>";
    }
}
