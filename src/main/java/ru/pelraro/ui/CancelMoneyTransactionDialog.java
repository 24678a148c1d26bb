/*
 * Confirmation dialog for deleting a money transaction. newInstance stores the transaction id and
 * message type in the arguments. Confirming deletes the transaction through CommonDataManager and
 * returns RESULT_OK with the id. Analytics events, each tagged with the message type, record the
 * attempt when the dialog is created, the confirmation and the cancellation.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.dialogs.AlertResultReceiverDialog;

public class CancelMoneyTransactionDialog extends AlertResultReceiverDialog {
    /**
     * Delete is the positive button and cancel the negative one; the id must be in the arguments
     * because onConfirmed reads it back from there.
     */
    public static AlertResultReceiverDialog newInstance(String trId, String messageType) {
        CancelMoneyTransactionDialog dialog = new CancelMoneyTransactionDialog();
        Bundle args = AlertResultReceiverDialog.createArgs(
                com.my.mail.R.string.cancel_transaction_title, com.my.mail.R.string.cancel_transaction_text,
                com.my.mail.R.string.delete, com.my.mail.R.string.cancel);
        args.putString("extra_tr_id", trId);
        args.putString("extra_message_type", messageType);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected boolean isCancelButtonVisible() {
        return false;
    }

    @Override
    protected void onConfirmed() {
        String trId = getArguments().getString("extra_tr_id");
        CommonDataManager.getInstance(getContext()).deleteMoneyTransaction(trId, null);
        sendResult(Activity.RESULT_OK, new Intent().putExtra("extra_tr_id", trId));
        MailAppDependencies.analytics(getContext()).moneyTransferCompose("DeletionConfirmed", getMessageType());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        MailAppDependencies.analytics(getContext()).moneyTransferCompose("DeletionAttempt", getMessageType());
        return dialog;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        MailAppDependencies.analytics(getContext()).moneyTransferCompose("DeletionCanceled", getMessageType());
    }

    @Keep
    private String getMessageType() {
        return getArguments().getString("extra_message_type");
    }
}
