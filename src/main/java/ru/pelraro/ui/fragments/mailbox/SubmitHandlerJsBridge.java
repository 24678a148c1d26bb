/*
 * Exposes onSubmit to JavaScript in a WebView. Such calls arrive on a WebView background thread,
 * so the call is posted to the main looper before the listener runs.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

/**
 * The page of a mail tells through this bridge that a form of it is being sent; the listener is
 * told on the main thread.
 */
public class SubmitHandlerJsBridge {
    @NonNull
    private final SubmitHandlerListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SubmitHandlerJsBridge(@NonNull SubmitHandlerListener listener, @NonNull Context context) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void onSubmit() {
        mainHandler.post(listener::onSubmitClick);
    }
}
