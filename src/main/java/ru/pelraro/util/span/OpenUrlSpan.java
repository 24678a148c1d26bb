/*
 * A clickable text span for one address. When it is tapped it first tells the listener the
 * address, then asks the system to open it with an ACTION_VIEW intent.
 */
package ru.pelraro.util.span;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A link in a text: a tap opens its address in the browser and tells the listener which address
 * it was.
 */
public class OpenUrlSpan extends ClickableSpan {
    private final Context context;
    private final String url;
    private final UrlSelectionListener listener;

    public OpenUrlSpan(Context context, String url, UrlSelectionListener listener) {
        this.context = context;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The listener is told before the browser is started, so it hears about the tap even when
        // no app can open the address.
        listener.onUrlSelected(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No browser on the device: the tap is still reported to the listener.
        }
    }

    public interface UrlSelectionListener {
        void onUrlSelected(@NonNull String url);
    }
}
