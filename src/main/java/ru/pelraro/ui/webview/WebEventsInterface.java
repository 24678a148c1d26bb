/*
 * JavaScript bridge for an interactive mail page. onEvent sends an event to analytics only when
 * its name is on the configured list, and refresh passes a reload request to the AmpListener on
 * the main thread. The WebView calls both methods on its own thread, not the UI thread.
 */
package ru.pelraro.ui.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;

/**
 * The events the page of an interactive mail reports: those the settings name are counted, and a
 * page that asks for it gets the mail loaded again.
 */
public class WebEventsInterface {
    @NonNull
    private final Context context;
    @NonNull
    private final Configuration.WebViewConfig.EventsSettings settings;
    @NonNull
    private final AmpListener listener;
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WebEventsInterface(@NonNull Context context, @NonNull Configuration.WebViewConfig.EventsSettings settings,
                              @NonNull AmpListener listener) {
        // The application context outlives the screen, so the bridge does not keep the screen's
        // context alive.
        this.context = context.getApplicationContext();
        this.settings = settings;
        this.listener = listener;
    }

    @JavascriptInterface
    public void onEvent(String name) {
        // Example: with only "click" on the list, onEvent("click") is sent and onEvent("scroll")
        // is ignored.
        if (settings.getEvents().contains(name)) {
            MailAppDependencies.analytics(context).messageAction(name);
        }
    }

    @JavascriptInterface
    public void refresh() {
        // Posted rather than called, so the listener may touch views; it runs later, after this
        // call has returned.
        mainHandler.post(listener::onRefreshRequested);
    }

    /**
     * The screen of the interactive mail.
     */
    public interface AmpListener {
        void onRefreshRequested();
    }
}
