/*
 * Prints a mail by rendering the page built by PdfPrinter.toHtml in a fresh web view. Once the
 * page finishes loading, it passes that view's print adapter to the system print manager under a
 * job name.
 */
package ru.pelraro.util.printing;

import android.app.Activity;
import android.content.Context;
import android.print.PrintManager;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.MailMessageContent;

/**
 * Prints a mail through the system's printing: its body is laid out in a web view of its own and
 * handed to the print manager under the mail's subject.
 */
public class MessagePrinter {
    @NonNull
    private final Context context;
    @NonNull
    private final MailMessageContent content;

    public MessagePrinter(@NonNull Context context, @NonNull MailMessageContent content) {
        this.context = context;
        this.content = content;
    }

    public void print(@NonNull final Activity activity) {
        final WebView webView = new WebView(activity);
        // The job name is the subject, falling back to the mail id when the subject is null or
        // empty.
        final String name = TextUtils.isEmpty(content.getSubject()) ? content.getId() : content.getSubject();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
                // getSystemService may give null, and then nothing is printed.
                if (printManager != null) {
                    printManager.print(name, view.createPrintDocumentAdapter(name), null);
                }
            }
        });
        // The client is set before loading starts, so onPageFinished reaches it.
        webView.loadDataWithBaseURL(null, PdfPrinter.toHtml(content), "text/html", "utf-8", null);
    }
}
