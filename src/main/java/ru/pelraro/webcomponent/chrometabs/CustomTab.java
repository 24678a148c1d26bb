package ru.pelraro.webcomponent.chrometabs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Opens a web page in the browser, out of the app.
 */
@LogConfig(logTag = "CustomTab")
public class CustomTab {
    private static final Log LOG = Log.getLog(CustomTab.class);

    @NonNull
    private final String url;
    private int flags;

    public CustomTab(@NonNull String url) {
        this.url = url;
    }

    /**
     * Flags of the intent that opens the page, e.g. a new task when the context is no activity.
     */
    public CustomTab addFlags(int flags) {
        this.flags |= flags;
        return this;
    }

    public void open(@NonNull Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(flags);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LOG.w("No browser to open " + url, e);
        }
    }
}
