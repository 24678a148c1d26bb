/*
 * The platform progress dialog under the app's own type, unchanged.
 */
package ru.pelraro.uikit.dialog;

import android.content.Context;

/**
 * The app's progress dialog.
 */
public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
    }
}
