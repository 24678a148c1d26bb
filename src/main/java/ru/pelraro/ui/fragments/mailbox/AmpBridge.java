/*
 * Exposes to the page of an interactive mail, through methods that a WebView calls from
 * JavaScript, the values the bridge was built with, and passes the page's load failure back to the
 * app. All values are set once in the constructor and never change. The failure report is posted
 * to the main thread before the listener sees it.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.config.Configuration;

/**
 * The bridge of an interactive (AMP) mail: its page reads the settings it runs with (the address
 * of the mail API, the theme, the sender and the recipients) and tells when it cannot load.
 */
public class AmpBridge {
    @NonNull
    private final Configuration.AmpConfig config;
    private final boolean darkTheme;
    @NonNull
    private final String apiUrl;
    @Nullable
    private final String from;
    @Nullable
    private final String to;
    @NonNull
    private final AmpLoadingListener listener;
    /**
     * JavascriptInterface methods run on a background thread of the WebView, so this handler moves
     * the listener call onto the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AmpBridge(@NonNull Configuration.AmpConfig config, boolean darkTheme, @NonNull String apiUrl,
                     @Nullable String from, @Nullable String to, @NonNull AmpLoadingListener listener) {
        this.config = config;
        this.darkTheme = darkTheme;
        this.apiUrl = apiUrl;
        this.from = from;
        this.to = to;
        this.listener = listener;
    }

    @JavascriptInterface
    public String getApiUrl() {
        return apiUrl;
    }

    @JavascriptInterface
    public boolean isDarkTheme() {
        return darkTheme;
    }

    @JavascriptInterface
    public String getFrom() {
        // A missing sender reaches the page as an empty string, never as null.
        return from == null ? "" : from;
    }

    @JavascriptInterface
    public String getTo() {
        // Same rule as getFrom: a null recipient list is sent as an empty string.
        return to == null ? "" : to;
    }

    @JavascriptInterface
    public void onLoadingFailed() {
        // Posting returns at once, and the listener runs later on the main thread, where UI work
        // is allowed.
        mainHandler.post(listener::onAmpLoadingFailed);
    }

    /**
     * Told when an interactive mail cannot load.
     */
    public interface AmpLoadingListener {
        void onAmpLoadingFailed();
    }
}
