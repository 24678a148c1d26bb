/*
 * Message and maximum travel in the arguments. onCreateDialog inflates the layout, keeps the
 * message view and progress bar, and fills them from the arguments. setMessage and setProgress
 * change those views once they exist, and setMessage also writes the new text back into the
 * arguments so a re-created dialog shows it.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.my.mail.R;

/**
 * A dialog that shows a message and how far a long task has got.
 */
public class ProgressDialogFragment extends ResultReceiverDialog {
    private static final String ARG_MESSAGE = "progress_message";
    private static final String ARG_MAX = "progress_max";

    @Nullable
    private TextView messageView;
    @Nullable
    private ProgressBar progressBar;

    @NonNull
    public static ProgressDialogFragment newInstance(@NonNull String message) {
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        dialog.setArguments(createArgs(message, 0));
        return dialog;
    }

    /**
     * Shared with subclasses such as SaveAttachesDialog, which pass their own maximum.
     */
    @NonNull
    static Bundle createArgs(@NonNull String message, int max) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putInt(ARG_MAX, max);
        return args;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.progress_dialog, null);
        messageView = view.findViewById(R.id.progress_message);
        progressBar = view.findViewById(R.id.progress_bar);
        messageView.setText(requireArguments().getString(ARG_MESSAGE));
        int max = requireArguments().getInt(ARG_MAX);
        // A maximum of zero or less means there is no known total. newInstance passes 0 and gets a
        // spinning bar, while a maximum of 10 with setProgress(3) shows three tenths.
        progressBar.setIndeterminate(max <= 0);
        if (max > 0) {
            progressBar.setMax(max);
        }
        return new AlertDialog.Builder(requireContext()).setView(view).create();
    }

    /**
     * Whether the dialog is on the screen.
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Whether the dialog is added and its views made, so they can be changed.
     */
    public boolean isDialogShown() {
        // messageView is set only in onCreateDialog, so this turns true once the views exist, even
        // before the window is visible.
        return isAdded() && messageView != null;
    }

    @Nullable
    public TextView getMessageView() {
        return messageView;
    }

    public void setMessage(@NonNull String message) {
        requireArguments().putString(ARG_MESSAGE, message);
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setProgress(int progress) {
        // Progress sent before the views exist is dropped, not stored.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }
}
