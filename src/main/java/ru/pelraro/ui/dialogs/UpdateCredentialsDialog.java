/*
 * The login read from the profile is stored in the arguments and shown in the message. Each button
 * sends RESULT_OK with its UpdateCredentialsActions value. Back or an outside tap goes through
 * onCancel, which sends RESULT_CANCELED with an empty intent.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.my.mail.R;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * Tells the user that an account has to be signed in again and offers to sign in or to disconnect
 * the account. The chosen action goes back as "extra_item_click_action"; closing the dialog
 * cancels.
 */
public class UpdateCredentialsDialog extends ResultReceiverDialog {
    private static final String ARG_LOGIN = "login";

    /**
     * What the user chose in the dialog.
     */
    public enum UpdateCredentialsActions {
        SIGN_IN,
        DISCONNECT
    }

    public static ResultReceiverDialog newInstance(@NonNull Context context, @Nullable MailboxProfile profile) {
        UpdateCredentialsDialog dialog = new UpdateCredentialsDialog();
        Bundle args = new Bundle();
        // A null profile stores a null login, which onCreateDialog shows as an empty string.
        args.putString(ARG_LOGIN, profile == null ? null : profile.getLogin());
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String login = requireArguments().getString(ARG_LOGIN);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.update_credentials_title)
                .setMessage(getString(R.string.update_credentials_message, login == null ? "" : login))
                .setPositiveButton(R.string.update_credentials_sign_in, (dialog, which) -> sendAction(UpdateCredentialsActions.SIGN_IN))
                .setNegativeButton(R.string.update_credentials_disconnect, (dialog, which) -> sendAction(UpdateCredentialsActions.DISCONNECT))
                .create();
    }

    /**
     * onCancel runs when the dialog is cancelled, not when a button closes it, so a button tap and
     * a cancel never both send a result.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        sendResult(Activity.RESULT_CANCELED, new Intent());
    }

    private void sendAction(UpdateCredentialsActions action) {
        // The enum is put in as a serializable extra.
        sendResult(Activity.RESULT_OK, new Intent().putExtra("extra_item_click_action", action));
    }
}
