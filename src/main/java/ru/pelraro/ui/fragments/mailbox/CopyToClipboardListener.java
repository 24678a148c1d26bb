/*
 * Puts fixed text on the system clipboard under a label taken from a string resource. The copy
 * starts either from a long click on any view or from an explicit call with an activity. A toast
 * follows only when a toast resource other than zero was given.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Copies a text to the clipboard under a label, on a long click or when asked, and tells the user
 * with a toast when a toast text is given.
 */
public class CopyToClipboardListener implements View.OnLongClickListener {
    /**
     * Zero is never a valid resource id, so it marks the case with no toast.
     */
    private static final int NO_TOAST = 0;

    @StringRes
    private final int label;
    private final String text;
    @StringRes
    private final int toastText;

    public CopyToClipboardListener(@StringRes int label, String text) {
        this(label, text, NO_TOAST);
    }

    public CopyToClipboardListener(@StringRes int label, String text, @StringRes int toastText) {
        this.label = label;
        this.text = text;
        this.toastText = toastText;
    }

    @Override
    public boolean onLongClick(View view) {
        copy(view.getContext());
        // Returning true consumes the long click, so no other long-click handling follows.
        return true;
    }

    public void copy(Activity activity) {
        // A null activity skips the copy without any error.
        if (activity != null) {
            // The cast selects the private Context overload instead of calling this method again.
            copy((Context) activity);
        }
    }

    private void copy(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(label), text));
        if (toastText != NO_TOAST) {
            Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
        }
    }
}
