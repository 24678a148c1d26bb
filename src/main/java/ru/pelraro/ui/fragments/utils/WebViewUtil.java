/*
 * Wraps code that uses the system WebView so that the WebView is loaded first, inside a SafeCall.
 * from binds a Context and withWebView builds the call, and the WebView is touched only when the
 * SafeCall calls the callable.
 */
package ru.pelraro.ui.fragments.utils;

import android.content.Context;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import ru.pelraro.utils.safeutils.SafeCall;

/**
 * Runs code that needs the system WebView. The WebView can be missing, disabled or in the middle
 * of an update, and then any use of it throws; the code is therefore given as a {@link SafeCall},
 * which makes sure the WebView loads before running it.
 */
public final class WebViewUtil {
    @NonNull
    private final Context context;

    private WebViewUtil(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public static WebViewUtil from(@NonNull Context context) {
        return new WebViewUtil(context);
    }

    /**
     * The call that loads the WebView (asking it for its user agent) and then runs the code.
     */
    @NonNull
    public <R> SafeCall<R> withWebView(@NonNull final Callable<R> code) {
        return new SafeCall<>(new Callable<R>() {
            @Override
            public R call() throws Exception {
                // The result is discarded: the call is made to load the WebView, so a failure to
                // load throws here, before code runs.
                WebSettings.getDefaultUserAgent(context);
                return code.call();
            }
        });
    }
}
