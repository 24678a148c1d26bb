/*
 * Wraps the framework alert dialog: Builder passes each setting to the platform builder and
 * returns itself for chaining, and create wraps the platform dialog it builds. show on the builder
 * creates and shows in one step; the wrapper's own show shows that same dialog, and getDialog
 * exposes it for anything the wrapper does not cover.
 */
package ru.pelraro.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;

/**
 * The app's alert dialog: a title, a message or a list of items, and a button, built through
 * {@link Builder}.
 */
public class AlertDialog {
    private final Dialog dialog;

    private AlertDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        /**
         * Every setting is held here until create; a later call for the same part replaces an
         * earlier one.
         */
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setTitle(@StringRes int title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /**
         * One row per item; the listener gets the index of the tapped row.
         */
        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            builder.setItems(items, listener);
            return this;
        }

        public Builder setPositiveButton(@StringRes int text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(@StringRes int text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog create() {
            // Each call builds a new dialog from the settings made so far.
            return new AlertDialog(builder.create());
        }

        public AlertDialog show() {
            AlertDialog alertDialog = create();
            alertDialog.show();
            return alertDialog;
        }
    }
}
