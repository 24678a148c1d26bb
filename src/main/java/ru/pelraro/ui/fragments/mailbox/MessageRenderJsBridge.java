/*
 * Instance methods are called from the page's JavaScript through @JavascriptInterface, which runs
 * them on the WebView's own background thread. Each one posts the event to a main-thread Handler,
 * so the listener always runs on the UI thread. With no listener, the calls do nothing. The static
 * methods build the strings injected into a body before rendering: a script that sets
 * window.mailPalette and CSS for the background and link colours. Both use the same hex form of
 * the palette's colours.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.pelraro.config.DarkoshaConfig;
import ru.pelraro.logic.content.DataManager;

/**
 * The bridge between a rendered mail body and the app, and the scripts and styles put into the
 * body before it is rendered: the body is shown in the colours of the {@link MailPalette}, and its
 * scripts can read the palette as {@code window.mailPalette}.
 */
public class MessageRenderJsBridge {

    /**
     * The names of the asset files whose scripts go into every body; the app ships none.
     */
    private static final List<String> SCRIPT_ASSETS = Collections.emptyList();

    @Nullable
    private final MessageRenderStatusListener listener;
    /**
     * Bound to the main looper so posted events reach the listener on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The bridge of a rendered body: what the page tells of its rendering reaches the listener on
     * the main thread.
     */
    public MessageRenderJsBridge(@Nullable MessageRenderStatusListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void onRenderRequested() {
        if (listener != null) {
            // Posting returns to the page at once, and the listener runs later. Events keep the
            // order in which the page sent them.
            mainHandler.post(listener::onRenderRequested);
        }
    }

    @JavascriptInterface
    public void onPageRendered(final int positionX) {
        if (listener != null) {
            // The page's value is copied into the posted task unchanged.
            mainHandler.post(() -> listener.onPageRendered(positionX));
        }
    }

    @JavascriptInterface
    public void onContentHeightChanged(final int contentHeight) {
        if (listener != null) {
            // The same posting applies to height changes, which can arrive many times during one
            // render.
            mainHandler.post(() -> listener.onContentHeightChanged(contentHeight));
        }
    }

    @JavascriptInterface
    public void onSquashToggled(final boolean squashed) {
        if (listener != null) {
            // The squashed flag is forwarded as the page reports it.
            mainHandler.post(() -> listener.onSquashToggled(squashed));
        }
    }

    /**
     * What the scripts of a body are prepared with: the data manager and the dark rendering
     * settings, null when the configuration has none.
     */
    public static class ScriptConfig {
        @NonNull
        private final DataManager dataManager;
        /**
         * Null turns the dark rendering flag off in getPreparedScripts.
         */
        @Nullable
        private final DarkoshaConfig darkoshaConfig;

        public ScriptConfig(@NonNull DataManager dataManager, @Nullable DarkoshaConfig darkoshaConfig) {
            this.dataManager = dataManager;
            this.darkoshaConfig = darkoshaConfig;
        }

        @NonNull
        public DataManager getDataManager() {
            return dataManager;
        }

        @Nullable
        public DarkoshaConfig getDarkoshaConfig() {
            return darkoshaConfig;
        }
    }

    /**
     * The scripts for a body shown in the palette: one that gives the page the palette, and
     * whether the dark rendering is to be applied (the palette is dark and the configuration has
     * dark rendering settings).
     */
    @NonNull
    public static List<String> getPreparedScripts(@NonNull MailPalette palette, @NonNull ScriptConfig config) {
        // Both conditions are needed. A dark palette without dark settings, or a light palette
        // with them, gives false.
        boolean darkRendering = palette.isDarkTheme() && config.getDarkoshaConfig() != null;
        // Locale.US keeps the output of %b and %X fixed whatever the device language. For example,
        // a dark palette with settings, background 0xFF336699 and link 0xFF0000FF gives
        // {dark:true,darkRendering:true,background:'#336699',link:'#0000FF'}.
        return Collections.singletonList(String.format(Locale.US,
                "window.mailPalette={dark:%b,darkRendering:%b,background:'%s',link:'%s'};",
                palette.isDarkTheme(), darkRendering, cssColor(palette.getBackgroundColor()),
                cssColor(palette.getLinkColor())));
    }

    /**
     * The styles for a body shown in the palette: its background and link colours.
     */
    @NonNull
    public static List<String> getPreparedStyles(@NonNull MailPalette palette) {
        // Always exactly one style rule set, with the same colours as in the script.
        return Collections.singletonList(String.format(Locale.US, "body{background-color:%s;}a{color:%s;}",
                cssColor(palette.getBackgroundColor()), cssColor(palette.getLinkColor())));
    }

    @NonNull
    public static List<String> getAssetsNamesWithScripts() {
        // Returns the shared empty list, which cannot be modified; adding to it throws
        // UnsupportedOperationException.
        return SCRIPT_ASSETS;
    }

    private static String cssColor(int color) {
        // Masking keeps the low 24 bits, so alpha is dropped, and %06X pads to six digits. For
        // example, 0xFF0000FF becomes #0000FF.
        return String.format(Locale.US, "#%06X", color & 0xFFFFFF);
    }
}
