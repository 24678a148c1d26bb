package ru.pelraro.utils.safeutils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.my.mail.R;

/**
 * Asks the user to update the system web view, which mails are shown in, and opens its store page.
 */
public class WebViewUpdateDialogCreator {
    private static final String WEBVIEW_PACKAGE = "com.google.android.webview";

    public void show(@NonNull Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.webview_update_title)
                .setMessage(R.string.webview_update_message)
                .setPositiveButton(R.string.webview_update_button, (dialog, which) -> openStore(activity))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void openStore(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + WEBVIEW_PACKAGE)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + WEBVIEW_PACKAGE)));
        }
    }
}
